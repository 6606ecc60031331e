/*
 * Checks that PickQueueLength, reading the file named in path_raw, prints the fifth braced value
 * of each complete lane-3 record, one per line.
 */
package exp1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import main.StdoutCapture;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PickQueueLengthTest {

    @Test
    void printsQueueLengthOfLaneThreeRecordsOnly(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("output.txt");
        // Only the first and last records should print: lanes 13 and 1 differ, the fourth record
        // lacks fields, and " 5" must print as 5.
        Files.writeString(file, "## header\n\n"
                + "0:lane:3:{2:20.0:0.5:40.0:4:}\n"
                + "0:lane:13:{2:20.0:0.5:40.0:7:}\n"
                + "0:lane:1:{2:20.0:0.5:40.0:8:}\n"
                + "0:lane:3:{2:20.0:0.5}\n"
                + "1:lane:3:{2:20.0:0.5:40.0: 5:}\n");
        PickQueueLength tool = new PickQueueLength();
        tool.path_raw = file.toString();

        assertEquals("4\n5\n", StdoutCapture.run(tool::process));
    }
}
