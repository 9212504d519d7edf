/*
 * Runs a ping command as a child process and parses its summary line into latency and jitter
 * strings. run reads standard output until the first line containing "avg", takes the average from
 * it and computes jitter as maximum minus minimum, then waits for the process and records success
 * from a zero exit status. If the command cannot start or the line cannot be parsed, the exception
 * is printed and success keeps its previous value. Callers read the results through the getters
 * once run has returned.
 */
package com.taltedex.speedtest.ping;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;

public class PingTask implements Runnable{

    private String command;

    private boolean success;

    /**
     * Average round-trip time with an "ms" suffix, such as "2.0ms"; jitter holds only the number.
     */
    private String latency;

    private String jitter;

    public PingTask(String command) {
        this.command = command;
    }

    public String getLatency() {
        return latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }


    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getJitter() {
        return jitter;
    }

    public void setJitter(String jitter) {
        this.jitter = jitter;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void run() {
        Process pingProcess = null;
        try {
            pingProcess = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    pingProcess.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the summary line is parsed; for "rtt min/avg/max/mdev = 1.0/2.0/3.0/0.5 ms"
                // the pieces are "rtt min", "avg", "max", "mdev = 1.0", "2.0", "3.0" and "0.5 ms".
                if(!line.contains("avg")) continue;
                String[] delays = line.split("/");
                for(int i=0;i<delays.length;i++){
                    Log.d("PingTask","delays===="+delays[i]);
                }
                String maxDelay = line.split("/")[5];

                // Piece 3 holds the minimum after its label, piece 4 the average and piece 5 the
                // maximum, so the example gives latency "2.0ms" and jitter 2.0.
                String minDelay = delays[3].replace("mdev = ","");
                double max = Double.parseDouble(maxDelay);

                double min = Double.parseDouble(minDelay);
                double shake = max - min;

                // new BigDecimal(double) takes the exact binary value, which is then rounded half
                // up to two places.
                shake = new BigDecimal(shake).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                String avgDelay = line.split("/")[4];
                setLatency(avgDelay+"ms");
                setJitter(""+shake);
                Log.d("PingTask","sset shake=="+getJitter());
                break;
            }
            // waitFor blocks until the command exits; a non-zero status marks failure even when a
            // latency was parsed.
            int status = pingProcess.waitFor();
            if (status == 0) {
                setSuccess(true);
            } else {
                setSuccess(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ends the process, and with it its output stream, on every path.
            if (pingProcess != null) {
                pingProcess.destroy();
            }
        }
    }
}
