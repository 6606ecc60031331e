package exp1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import main.StdoutCapture;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RMSNToolkitTest {

    @Test
    void printsEachStepUntilTheFileToCompareEnds(@TempDir Path dir) throws Exception {
        Path reference = dir.resolve("reference.txt");
        Path compare = dir.resolve("compare.txt");
        Files.writeString(reference, "## header\n"
                + "0:lane:1:{2:20.0:0.5:40.0:4:}\n"
                + "0:lane:3:{0:0.0:0.0:0.0:0:}\n"
                + "1:lane:1:{4:10.0:0.2:30.0:6:}\n"
                + "1:lane:2:{2:10.0:0.2:30.0:2:}\n"
                + "2:lane:1:{4:10.0:0.2:30.0:6:}\n");
        // Lane 3's values here differ from the reference's, yet must leave step 0 unchanged.
        Files.writeString(compare, "## header\n"
                + "0:lane:1:{1:20.0:0.5:40.0:4:}\n"
                + "0:lane:3:{9:9.0:9.0:9.0:9:}\n"
                + "1:lane:1:{4:10.0:0.2:30.0:3:}\n"
                + "1:lane:2:{2:10.0:0.2:30.0:2:}\n");

        String out = StdoutCapture.run(() ->
                RMSNToolkit.main(new String[]{reference.toString(), compare.toString()}));

        // Step 0 counts: error 1 over reference 2 gives sqrt(1) * sqrt(1) / 2 = 0.5. Step 1 queue:
        // errors 3 and 0 over reference 6 + 2 give sqrt(9) * sqrt(2) / 8.
        String line = "------------------------\n";
        // Step 0: lane 3's reference values are 0 and left out, so only lane 1 counts.
        // Step 1: its first record, read while step 0 was closing, counts too.
        // Step 2 is not printed: the file to compare has no records for it.
        String expected = line + "----------0---------\n" + line
                + "Counts RMSN:0.5\nFlow RMSN:0.0\nDensity RMSN:0.0\nSpeed RMSN:0.0\nQueue Length RMSN:0.0\n"
                + line
                + line + "----------1---------\n" + line
                + "Counts RMSN:0.0\nFlow RMSN:0.0\nDensity RMSN:0.0\nSpeed RMSN:0.0\n"
                + "Queue Length RMSN:" + 3 * Math.sqrt(2) / 8 + "\n"
                + line;
        assertEquals(expected, out);
    }
}
