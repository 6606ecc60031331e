package main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: runs a program's code and returns what it printed to System.out.
 */
public class StdoutCapture {

    public interface Action {
        void run() throws Exception;
    }

    public static String run(Action action) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            // Restored in finally so that a throwing action leaves System.out as it was for later
            // tests.
            System.setOut(original);
        }
        // Normalised so expected strings using "\n" match on every platform.
        return buffer.toString().replace("\r\n", "\n");
    }
}
