/*
 * Measures how far a parallel simulation output departs from a serial one by loading both files
 * into index-aligned arrays and printing one RMSN per measure. main runs the steps in a fixed
 * order: update_vector_size counts the serial records and allocates every array, the two loaders
 * fill them, and calculate_RMSNs compares them. Records are colon-separated lines of eight fields.
 * Lines starting with "##", empty lines and lines with other field counts are skipped the same way
 * in every pass, which keeps the record indexes of both passes over the serial file aligned.
 */
package main;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The serial output is the reference data (raw);
 * the parallel output is the data to be evaluated.
 */
public class EvaluateTool {

    /**
     * These defaults apply unless main receives exactly two arguments, which init reads as the
     * parallel path first and the serial path second.
     */
    public String parallel_path = "/home/simuser/traffic_simulation_on_gpu_git/traffic_simulation_on_gpu/traffic_simulation_on_gpu/output/simulated_outputs_parallel.txt";
    public String serial_path = "/home/simuser/traffic_simulation_on_gpu_git/traffic_simulation_on_gpu/traffic_simulation_on_gpu/output//simulated_outputs_serial.txt";

    //corresponding records between serial_path and parallel_path
    public int vector_size = 0;

    /**
     * Each serial_ array is paired by record index with the got_ array of the same measure; all
     * ten arrays are null until update_vector_size sizes them.
     */
    public double[] serial_counts = null;
    public double[] got_counts = null;

    public double[] serial_flow = null;
    public double[] got_flow = null;

    public double[] serial_speed = null;
    public double[] got_speed = null;

    public double[] serial_density = null;
    public double[] got_density = null;

    public double[] serial_queue_length = null;
    public double[] got_queue_length = null;


    public static void main(String[] args) throws IOException {
        EvaluateTool tool = new EvaluateTool();
        //-- init stuff
        tool.init(args);

        // Record count comes from the serial file only, and arrays are sized to it. Parallel
        // records beyond that count have no serial partner and are not loaded.
        tool.update_vector_size();

        System.out.println("ready");

        tool.load_in_serial_data();

        System.out.println("loaded 1");


        tool.load_in_parallel_data();

        System.out.println("loaded 2");


        tool.calculate_RMSNs();
    }

    public void init(String args[]) {

        // Any argument count other than two keeps both default paths.
        if (args.length == 2) {
            parallel_path = args[0].trim();
            serial_path = args[1].trim();
        }


    }

    private void update_vector_size() throws IOException {
        this.vector_size = 0;
        BufferedReader br = new BufferedReader(
                new FileReader(serial_path)
        );
        String line = "";

        while ((line = br.readLine()) != null) {
            //--read line by line
            if (line.startsWith("##") ||
                    line.equals("")) {
                //skip
                continue;
            }

            String[] items = line.split(":");

            // This filter must match the one in load_in_serial_data; otherwise the count and the
            // record indexes disagree and the loader can index past the end of the arrays.
            if (items.length != 8) {
                //wrong record
                continue;
            }

            vector_size++;
        }


        //--
        this.serial_counts = new double[this.vector_size];
        this.got_counts = new double[this.vector_size];
        this.serial_flow = new double[this.vector_size];
        this.got_flow = new double[this.vector_size];
        this.serial_speed = new double[this.vector_size];
        this.got_speed = new double[this.vector_size];
        this.serial_density = new double[this.vector_size];
        this.got_density = new double[this.vector_size];
        this.serial_queue_length = new double[this.vector_size];
        this.got_queue_length = new double[this.vector_size];

        br.close();
    }

    private void load_in_serial_data() throws IOException {

        BufferedReader br = new BufferedReader(
                new FileReader(serial_path)
        );
        String line = "";

        // Starts at -1 so that the first kept record is stored at index 0 after the increment
        // below.
        int line_ID = -1;
        while ((line = br.readLine()) != null) {
            //--read line by line
            if (line.startsWith("##") ||
                    line.equals("")) {
                //skip
                continue;
            }

            String[] items = line.split(":");

            if (items.length != 8) {
                //wrong record
                continue;
            }

            line_ID++;

            // Prints progress at indexes 0, 100000, 200000 and so on.
            if (line_ID % 100000 == 0) {
                System.out.println("loaded 1:" + line_ID);
            }

            //fields 3..7: counts, flow, density, speed, queue length

            double count = Double.parseDouble(items[3].substring(1).trim());
            // Field 3 is parsed after dropping its first character, the same way as in the
            // parallel loader.
            serial_counts[line_ID] = count;

            double flow = Double.parseDouble(items[4].trim());
            serial_flow[line_ID] = flow;

            double density = Double.parseDouble(items[5].trim());
            serial_density[line_ID] = density;

            double speed = Double.parseDouble(items[6].trim());
            serial_speed[line_ID] = speed;

            // Drops the last character of the trimmed field 7 before parsing, a closing marker.
            double queue_length = Double.parseDouble(items[7].trim().substring(0, items[7].trim().length() - 1).trim());
            serial_queue_length[line_ID] = queue_length;
        }


        br.close();

    }

    private void load_in_parallel_data() throws IOException {
        BufferedReader br = new BufferedReader(
                new FileReader(parallel_path)
        );
        String line = "";

        int line_ID = -1;
        while ((line = br.readLine()) != null) {
            //--read line by line
            if (line.startsWith("##") ||
                    line.equals("")) {
                //skip
                continue;
            }

            String[] items = line.split(":");

            if (items.length != 8) {
                //wrong record
                continue;
            }

            line_ID++;

            // Stops at the first parallel record past the serial count. If the parallel file has
            // fewer records, the remaining got_ entries keep Java's default 0.0 and are compared
            // as zeros.
            if (line_ID >= vector_size) {
                break;
            }

            double count = Double.parseDouble(items[3].substring(1).trim());
            got_counts[line_ID] = count;

            double flow = Double.parseDouble(items[4].trim());
            got_flow[line_ID] = flow;

            double density = Double.parseDouble(items[5].trim());
            got_density[line_ID] = density;

            double speed = Double.parseDouble(items[6].trim());
            got_speed[line_ID] = speed;

            // Field 7 is trimmed the same way as in the serial loader, so both files must end that
            // field with one extra character.
            double queue_length = Double.parseDouble(items[7].trim().substring(0, items[7].trim().length() - 1).trim());
            got_queue_length[line_ID] = queue_length;
        }

        br.close();

    }


    //- Do evaluation

    private void calculate_RMSNs() {
        System.out.println("------------------------");
        // Each call covers indexes 0 to vector_size-1 of one pair. An empty serial file gives
        // vector_size 0 and a zero sum, so every measure prints 0.
        System.out.println(
                "Counts:" +
                        RMSN_Tool.calculate_RMSN(serial_counts, got_counts, this.vector_size)
        );

        System.out.println(
                "Flow:" +
                        RMSN_Tool.calculate_RMSN(serial_flow, got_flow, this.vector_size)
        );

        System.out.println(
                "Density:" +
                        RMSN_Tool.calculate_RMSN(serial_density, got_density, this.vector_size)
        );

        System.out.println(
                "Speed:" +
                        RMSN_Tool.calculate_RMSN(serial_speed, got_speed, this.vector_size)
        );


        System.out.println(
                "Queue Length:" +
                        RMSN_Tool.calculate_RMSN(serial_queue_length, got_queue_length, this.vector_size)
        );

        System.out.println("------------------------");
    }


}
