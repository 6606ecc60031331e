/*
 * Compares a reference output file with a second output file one time step at a time and prints
 * the RMSN of five measures for each step. init picks the paths and opens one reader per file,
 * process walks both readers in lockstep by timestamp, and close releases them, so the calls must
 * run in that order. Each record is a colon-separated line of nine fields. Lines starting with
 * "##", empty lines and lines with another field count are skipped. Each step's values go into
 * paired lists that RMSN_Tool compares, and the lists are emptied after every step.
 */
package exp1;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import main.RMSN_Tool;

/**
 * Compares two simulation outputs step by step and prints the RMSN of each measure.
 */
public class RMSNToolkit {

    public String path_raw = "/home/simuser/traffic_simulation_on_gpu_git/traffic_simulation_on_gpu/traffic_simulation_on_gpu/output/simulated_outputs_mode1_10000_P0.txt";
    public String path_to_compare = "/home/simuser/traffic_simulation_on_gpu_git/traffic_simulation_on_gpu/traffic_simulation_on_gpu/output/simulated_outputs_mode2_10000_P2.txt";

    /**
     * Timestamp of the step being gathered. It starts at 0 in init and rises by one after each
     * printed step, so records are expected to carry consecutive timestamps from 0. If the first
     * valid reference record has another timestamp, the first pass collects nothing and process
     * ends without printing.
     */
    public int current_process_time;

    /**
     * Both readers stay open across process so that the line that ended one step can be reused as
     * the first record of the next; close must be called afterwards.
     */
    public BufferedReader reader_raw;
    public BufferedReader reader_to_compare;

    public static void main(String[] args) throws IOException {
        RMSNToolkit tool = new RMSNToolkit();
        //-- init stuff
        tool.init(args);

        tool.process();

        tool.close();
    }

    //--Step 1, initializing stuff.
    public void init(String args[]) throws IOException {
        // Exactly two arguments replace both default paths, the reference file first and the
        // compared one second; any other count keeps both defaults.
        if (args.length == 2) {

            path_raw = args[0].trim();
            path_to_compare = args[1].trim();

        }

        this.current_process_time = 0;

        // FileReader throws FileNotFoundException, an IOException, here if either path does not
        // exist, before any reading starts.
        this.reader_raw = new BufferedReader(new FileReader(path_raw));
        this.reader_to_compare = new BufferedReader(new FileReader(path_to_compare));

    }

    /**
     * Reads both files one time step at a time and prints the RMSN of counts, flow, density,
     * speed and queue length for each step.
     *
     * @throws IOException
     */
    public void process() throws IOException {

        // Each measure has a reference list and a compared list filled in the same record order.
        // RMSN_Tool pairs them by index, so the two files must list the records of a step in the
        // same order.
        ArrayList<Double> true_count_values = new ArrayList<>();
        ArrayList<Double> simulated_count_values = new ArrayList<>();

        ArrayList<Double> true_flow_values = new ArrayList<>();
        ArrayList<Double> simulated_flow_values = new ArrayList<>();

        ArrayList<Double> true_density_values = new ArrayList<>();
        ArrayList<Double> simulated_density_values = new ArrayList<>();

        ArrayList<Double> true_speed_values = new ArrayList<>();
        ArrayList<Double> simulated_speed_values = new ArrayList<>();

        ArrayList<Double> true_queue_values = new ArrayList<>();
        ArrayList<Double> simulated_queue_values = new ArrayList<>();


        String line1 = "";
        String line2 = "";

        //current_process_time
        while (true) {
            // Reads reference records until one belongs to a later step or the file ends; the
            // record that stopped the loop stays in line1 for the carry-over below.
            while ((line1 = reader_raw.readLine()) != null) {
                //--read line by line
                if (line1.startsWith("##") || line1.equals("")) {
                    //skip
                    continue;
                }

                // Field 0 is the timestamp and fields 3 to 7 hold counts, flow, density, speed and
                // queue length. Field 3 loses its first character before parsing, so the number
                // must follow one leading character.
                String[] items = line1.split(":");

                if (items.length != 9) {
                    //wrong record
                    continue;
                }

                //--for each step
                int timestamp = Integer.parseInt(items[0].trim());
                // Example: while collecting step 3, a record stamped 4 ends the reference part of
                // the step without being added.
                if(timestamp!=this.current_process_time){
                    //in next step
                    break;  // this line has not been processed.
                }

                //fields 3..7: counts, flow, density, speed, queue length
                Double count = Double.parseDouble(items[3].substring(1).trim());
                true_count_values.add(count);
                Double flow = Double.parseDouble(items[4].trim());
                true_flow_values.add(flow);
                Double density = Double.parseDouble(items[5].trim());
                true_density_values.add(density);
                Double speed = Double.parseDouble(items[6].trim());
                true_speed_values.add(speed);
                Double queue_length = Double.parseDouble(items[7].trim());
                true_queue_values.add(queue_length);

            }

            //now the reference has been loaded done.


            while ((line2 = reader_to_compare.readLine()) != null) {
                //--read line by line
                if (line2.startsWith("##") || line2.equals("")) {
                    //skip
                    continue;
                }

                String[] items = line2.split(":");

                if (items.length != 9) {
                    //wrong record
                    continue;
                }

                // Same step test as for the reference file; the compared record that ends the step
                // is left in line2.
                int timestamp = Integer.parseInt(items[0].trim());
                if(timestamp!=this.current_process_time){
                    //in next step
                    break;  // this line has not been processed.
                }

                //--for each step
                //fields 3..7: counts, flow, density, speed, queue length
                Double count = Double.parseDouble(items[3].substring(1).trim());
                simulated_count_values.add(count);
                Double flow = Double.parseDouble(items[4].trim());
                simulated_flow_values.add(flow);
                Double density = Double.parseDouble(items[5].trim());
                simulated_density_values.add(density);
                Double speed = Double.parseDouble(items[6].trim());
                simulated_speed_values.add(speed);
                Double queue_length = Double.parseDouble(items[7].trim());
                simulated_queue_values.add(queue_length);
            }

            // Stops once either side has no records for the current step. This happens when a file
            // has reached its end with nothing carried over, or when the compared file's next
            // record already belongs to a later step.
            if (simulated_count_values.size() <= 0 || true_queue_values.size() <= 0) {
                break;
            }

            System.out.println("------------------------");
            System.out.println("----------" + current_process_time + "---------");
            System.out.println("------------------------");


            //- now the values are added to the vectors.

            System.out.println("Counts RMSN:" +
                    RMSN_Tool.calculate_RMSN(true_count_values, simulated_count_values)
            );

            System.out.println("Flow RMSN:" +
                    RMSN_Tool.calculate_RMSN(true_flow_values, simulated_flow_values)
            );

            System.out.println("Density RMSN:" +
                    RMSN_Tool.calculate_RMSN(true_density_values, simulated_density_values)
            );


            System.out.println("Speed RMSN:" +
                    RMSN_Tool.calculate_RMSN(true_speed_values, simulated_speed_values)
            );

            System.out.println("Queue Length RMSN:" +
                    RMSN_Tool.calculate_RMSN(true_queue_values, simulated_queue_values)
            );


            System.out.println("------------------------");


            // cleaning.
            true_count_values.clear();
            true_flow_values.clear();
            true_density_values.clear();
            true_speed_values.clear();
            true_queue_values.clear();


            // Both sides are emptied before the carry-over adds the pending records, so each
            // step's RMSN uses only that step's records.
            simulated_count_values.clear();
            simulated_flow_values.clear();
            simulated_density_values.clear();
            simulated_speed_values.clear();
            simulated_queue_values.clear();


            //--- for next loop.
            if (line2 != null && !line2.equals("") &&
                    line1 != null && !line1.equals("")
            ) {
                //also adds the left paramaters.
                String[] items = line1.split(":");
                // Pending records are carried over only when both files still hold one, and each
                // is added only if it has nine fields. Its timestamp is not checked again, so it
                // is counted in the next step. Example: after step 3 is printed, the reference and
                // compared lines stamped 4 that ended it become the first entries of step 4.
                if (items.length == 9) {

                    Double count = Double.parseDouble(items[3].substring(1).trim());
                    true_count_values.add(count);
                    Double flow = Double.parseDouble(items[4].trim());
                    true_flow_values.add(flow);
                    Double density = Double.parseDouble(items[5].trim());
                    true_density_values.add(density);
                    Double speed = Double.parseDouble(items[6].trim());
                    true_speed_values.add(speed);
                    Double queue_length = Double.parseDouble(items[7].trim());
                    true_queue_values.add(queue_length);

                }

                // Same carry-over for the compared file's pending record, with the same nine-field
                // check.
                String[] items1 = line2.split(":");
                if (items1.length == 9) {

                    Double count = Double.parseDouble(items1[3].substring(1).trim());
                    simulated_count_values.add(count);
                    Double flow = Double.parseDouble(items1[4].trim());
                    simulated_flow_values.add(flow);
                    Double density = Double.parseDouble(items1[5].trim());
                    simulated_density_values.add(density);
                    Double speed = Double.parseDouble(items1[6].trim());
                    simulated_speed_values.add(speed);
                    Double queue_length = Double.parseDouble(items1[7].trim());
                    simulated_queue_values.add(queue_length);

                }
            }

            //--
            this.current_process_time++;
        }

        //now the data has been processed done.

    }

    /**
     * Closes both readers opened in init. main reaches this call only if process returns without
     * an exception.
     */
    public void close() throws IOException {
        reader_raw.close();
        reader_to_compare.close();
    }
} //the end of the Tool.
