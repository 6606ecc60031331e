package main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EvaluateToolTest {

    // Skipped by both loaders: a "##" line, a blank line and a record of 6 fields.
    private static final String NOISE = "## header\n\n0:lane:9:{1:1.0:1.0}\n";

    @Test
    void printsWholeRunRmsnOfParallelAgainstSerial(@TempDir Path dir) throws Exception {
        Path serial = dir.resolve("serial.txt");
        Path parallel = dir.resolve("parallel.txt");
        // Queue fields with a leading space, one in each file, must read as 12.5 and 4.
        // The parallel file's third record has no serial partner and is not loaded.
        Files.writeString(serial, NOISE
                + "0:lane:1:{2:20.0:0.25:40.0: 12.5}\n"
                + "0:lane:2:{4:40.0:0.75:30.0:4}\n");
        Files.writeString(parallel, NOISE
                + "0:lane:1:{1:10.0:0.25:40.0:12.5}\n"
                + "0:lane:2:{5:40.0:0.25:34.0: 4}\n"
                + "1:lane:1:{9:90.0:0.9:10.0:9}\n");

        // The parallel file goes first and the serial file second. The serial sums are the
        // denominators, so swapping them changes every result.
        String out = StdoutCapture.run(() ->
                EvaluateTool.main(new String[]{parallel.toString(), serial.toString()}));

        // RMSN = sqrt(sum of squared errors) * sqrt(n) / sum of serial values, n = 2.
        String expected = "Counts:" + Math.sqrt(2) * Math.sqrt(2) / 6 + "\n"
                + "Flow:" + 10 * Math.sqrt(2) / 60 + "\n"
                + "Density:" + 0.5 * Math.sqrt(2) + "\n"
                + "Speed:" + 4 * Math.sqrt(2) / 70 + "\n"
                + "Queue Length:0.0\n";
        // Other printed lines are allowed around these five. Density: error 0.5 over 0.25 + 0.75
        // gives 0.5 * sqrt(2).
        assertTrue(out.contains(expected), out);
    }
}
