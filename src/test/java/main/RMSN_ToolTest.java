package main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RMSN_ToolTest {

    @Test
    void arrayFormUsesOnlyTheFirstSizeRawEntries() {
        // Documented example: sqrt(1 + 1) * sqrt(2) / (2 + 4) = 1/3.
        assertEquals(1.0 / 3, RMSN_Tool.calculate_RMSN(new double[]{2, 4}, new double[]{1, 5}, 2), 1e-12);
        // The third pair would change the result if it were read.
        assertEquals(1.0 / 3, RMSN_Tool.calculate_RMSN(new double[]{2, 4, 100}, new double[]{1, 5, 0}, 2), 1e-12);
    }

    /**
     * A zero raw sum yields 0.0 instead of dividing by zero, even though the estimates differ.
     */
    @Test
    void arrayFormReturnsZeroWhenRawValuesSumToZero() {
        assertEquals(0.0, RMSN_Tool.calculate_RMSN(new double[]{0, 0}, new double[]{1, 2}, 2));
    }
}
