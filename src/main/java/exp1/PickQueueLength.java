package exp1;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Prints the queue length of every record on the picked lane.
 */
public class PickQueueLength {


    //--parameters
    public String path_raw = "/home/simuser/traffic_simulation_on_gpu_git/traffic_simulation_on_gpu/traffic_simulation_on_gpu/output/simulated_outputs_mode1_50000_P0.txt";


    /**
     * Only records whose text contains prefix are printed; prefix is built once at field init, so
     * changing pick_lane_ID after construction leaves prefix on the old lane.
     */
    public int pick_lane_ID = 3;
    public String prefix = ":lane:" + pick_lane_ID + ":";


    public static void main(String[] args) throws IOException {
        PickQueueLength tool = new PickQueueLength();
        tool.process();
    }

    /**
     * Reads the records line by line and prints the queue length (field 7) of the picked lane.
     *
     * @throws IOException
     */
    public void process() throws IOException {

        BufferedReader reader_raw = new BufferedReader(new FileReader(path_raw));

        String line1 = "";

        while ((line1 = reader_raw.readLine()) != null) {
            //--read line by line
            if (line1.startsWith("##") || line1.equals("")) {
                //skip
                continue;
            }

            // A plain substring test: the marker may sit anywhere in the line, not only at a fixed
            // field.
            if (!line1.contains(prefix)) {
                continue;
            }

            String[] items = line1.split(":");

            // A valid record splits into exactly 9 fields on ':'; field 7 is the one printed.
            if (items.length != 9) {
                //wrong record
                continue;
            }

            System.out.println(items[7].trim());

        }


        reader_raw.close();
    }


} //the end of the Tool.
