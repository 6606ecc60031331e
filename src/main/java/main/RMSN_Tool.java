/*
 * Computes a normalized root mean square error: the square root of the summed squared differences,
 * times the square root of the value count, divided by the sum of the reference values. A zero
 * reference sum returns 0.
 */
package main;

import java.util.ArrayList;

public class RMSN_Tool {


    public static double calculate_RMSN(double[] raw, double[] to_compare, int size_raw) {
        double results = 0;
        double sum = 0;

        for (int i = 0; i < size_raw; i++) {
            results += (raw[i] - to_compare[i]) * (raw[i] - to_compare[i]);
            sum += raw[i];
        }

        // Example: raw {2, 4} and compared {3, 4} give sqrt(1) * sqrt(2) / 6 ≈ 0.236.
        results = Math.sqrt(results) * Math.sqrt(size_raw) / sum;
        if (sum == 0) {
            return 0;
        }

        return results;
    }


    public static double calculate_RMSN(ArrayList<Double> raw, ArrayList<Double> to_compare) {
        assert (raw.size() == to_compare.size());

        double results = 0;
        double sum = 0;

        // Pairs whose reference value is zero add nothing to the count, the differences or the
        // sum.
        int valid_counts = 0;
        for (int i = 0; i < to_compare.size(); i++) {

            //attention!! only non-zeros are considered !!!
            if (raw.get(i) != 0) {
                valid_counts += 1;
                results += (raw.get(i) - to_compare.get(i)) * (raw.get(i) - to_compare.get(i));
                sum += raw.get(i);
            }
        }

        if (sum == 0) {
            return 0;
        }

        results = Math.sqrt(results) * Math.sqrt(valid_counts) / sum;

        return results;
    }
}
