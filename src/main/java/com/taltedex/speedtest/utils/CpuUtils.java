/*
 * Reads CPU and thermal figures from Linux sysfs and procfs files, plus one call to cat as a child
 * process, and returns them as strings or numbers for display. Every method is static and keeps no
 * state between calls. Most failures are swallowed: the frequency readers fall back to "0",
 * getHardware to null, getTemperature to the last value it set, and getCpuStats to null, which
 * getCpuUsage turns into 0 on its first sample. getCpuUsage is the only method that calls another,
 * sampling getCpuStats twice with a sleep between, so it blocks the calling thread for about 360
 * ms.
 */
package com.taltedex.speedtest.utils;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CpuUtils {

    /**
     * 获得CPU核心数
     */
    public static int getCoreCount() {
        // 统计CPU个数
        int coreCount = 0;
        // Counts entries of the CPU sysfs directory whose whole name is "cpu" followed by one
        // digit; matches() needs a full match, so entries such as "cpufreq" or "cpuidle" are not
        // counted.
        File dir = new File("/sys/devices/system/cpu/");
        // 过滤CPU目录读取，无效数据不算在内。
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (Pattern.compile("cpu\\d").matcher(file.getName()).matches()) {
                coreCount++;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
        }

        return coreCount;
    }

    /**
     * 获取CPU当前频率
     */
    public static String getCurrentFreq(int core) {
        String dir = "cpu" + core;
        String result = "0";
        try {
            // scaling_cur_freq holds one line with the core's current frequency, in kHz by cpufreq
            // convention; its trimmed first line is returned, and "0" stays when the file is
            // missing or unreadable.
            FileReader fr = new FileReader(
                    "/sys/devices/system/cpu/" + dir + "/cpufreq/scaling_cur_freq");
            BufferedReader br = new BufferedReader(fr);
            result = br.readLine();
            br.close();
            result = result.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取硬件名称
     */
    public static String getHardware() {

        FileReader fr;
        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text;
            while ((text = br.readLine()) != null) {
                // The first line containing "Hardware" wins, and the text after its first colon is
                // returned untrimmed, so "Hardware\t: X" yields " X"; with no such line the loop
                // ends and null is returned.
                if (text.contains("Hardware")) {
                    br.close();
                    return text.split(":")[1];
                }
            }
            br.close();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * 获取最大CPU频率
     */
    public static String getMaxFreq(int core) {
        String dir = "cpu" + core;
        String result = "0";
        ProcessBuilder builder = null;
        InputStream is = null;
        try {
            String[] args = {
                    "/system/bin/cat",
                    "/sys/devices/system/cpu/" + dir + "/cpufreq/cpuinfo_max_freq"
            };
            // Runs cat as a child process instead of opening the file directly, and collects its
            // standard output in 24-byte chunks until end of stream.
            builder = new ProcessBuilder(args);
            Process process = builder.start();
            is = process.getInputStream();

            byte[] buffer = new byte[24];
            String output = "0";
            // Only the bytes of each read are added; the leading "0" makes an empty output read 0.
            int count;
            while ((count = is.read(buffer)) != -1) {
                output = output + new String(buffer, 0, count);
            }
            is.close();
            result = output;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result.trim();
    }

    public static String getTemperature() {
        String result = "Unknow";
        FileReader fr = null;
        int zoneCount = 0;
        long value;
        float temp;
        BufferedReader in = null;
        String name = "";

        try {
            // Zones are opened by index from thermal_zone0 up to the filtered count minus one, so
            // this relies on zones being numbered from 0 without gaps; a missing directory makes
            // listFiles return null, whose length throws into the catch and leaves "Unknow".
            zoneCount = new File("/sys/class/thermal/")
                    .listFiles(new ThermalZoneFilter()).length;
            for (int i = 0; i < zoneCount; i++) {
                // The readers of the zone before are closed here; finally closes the last ones.
                if (in != null) {
                    in.close();
                }
                fr = new FileReader("/sys/class/thermal/thermal_zone" + i + "/type");
                in = new BufferedReader(fr);
                String nameRead = in.readLine();
                if (nameRead != null) {
                    // A null type line keeps the previous zone's name, so that zone is judged by
                    // the earlier name.
                    name = nameRead;
                }
                in.close();
                fr = new FileReader("/sys/class/thermal/thermal_zone" + i + "/temp");
                in = new BufferedReader(fr);
                String line = in.readLine();
                if (line == null) {
                    continue;
                }
                // For types containing "cpu" the raw value is taken as millidegrees, so 45000
                // becomes 45.0; each matching zone overwrites result, so the highest-indexed match
                // decides the return value, and a non-numeric value makes parseLong throw, ending
                // the loop with the last result.
                if (name.contains("cpu")) {
                    value = Long.parseLong(line);
                    if (value < 0) {
                        result = "Unknow";
                        continue;
                    }
                    temp = (float) (value / 1000.0)
                    ;
                    result = temp + "";
                } else if (name.contains("tsens_tz_sensor")) {
                    value = Long.parseLong(line);
                    if (value < 0) {
                        result = "Unknow";
                        continue;
                    }
                    // tsens sensors are read as whole degrees when the value is at most 100, so 45
                    // gives "45", and as tenths above that, so 452 gives "45.2".
                    if (value <= 100)
                        result = value + "";
                    else {
                        temp = (float) (value / 10.0)
                        ;
                        result = temp + "";
                    }
                }
            }
        } catch (Exception e) {
            // 出错时返回最后一次读取到的温度
        } finally {
            if (fr != null)
                try {
                    fr.close();
                } catch (Exception ignored) {
                }
            if (in != null)
                try {
                    in.close();
                } catch (Exception ignored) {
                }
        }
        return result;
    }


    // 获取CPU总的使用信息
    public static Map<String, String> getCpuStats() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")));
            String load = reader.readLine();
            reader.close();
            // The first line of /proc/stat is the aggregate "cpu  user nice system idle iowait irq
            // softirq ..."; the two spaces after "cpu" make split(" ") yield an empty second
            // element, so index 2 is user and index 8 softirq, e.g. "cpu  100 5 50 800 10 2 3"
            // maps user=100 through softirq=3.
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("zxr", "cpuInfos==" + cpuInfos);
        // Null here means the read failed, and callers have to check for it.
        if (cpuInfos == null) {
            return null;
        }
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("user", cpuInfos[2]);
        maps.put("nice", cpuInfos[3]);
        maps.put("system", cpuInfos[4]);
        maps.put("idle", cpuInfos[5]);
        maps.put("iowait", cpuInfos[6]);
        maps.put("irq", cpuInfos[7]);
        maps.put("softirq", cpuInfos[8]);
        return maps;
    }


    //获取CPU使用的百分比
    public static float getCpuUsage() {
        Map<String, String> firstCpuInfos = null;
        firstCpuInfos = getCpuStats();
        if (firstCpuInfos == null) {
            return 0;
        }
        long user = Long.parseLong(firstCpuInfos.get("user"));
        long nice = Long.parseLong(firstCpuInfos.get("nice"));
        long system = Long.parseLong(firstCpuInfos.get("system"));
        long idle = Long.parseLong(firstCpuInfos.get("idle"));
        long iowait = Long.parseLong(firstCpuInfos.get("iowait"));
        long irq = Long.parseLong(firstCpuInfos.get("irq"));
        long softirq = Long.parseLong(firstCpuInfos.get("softirq"));
        // Total clock ticks over the seven fields; later fields such as steal are left out of both
        // samples alike.
        long firstTotalCpuTime = user + nice + system + idle + iowait + irq + softirq;
        long firstCpuIdle = Long.parseLong(firstCpuInfos.get("idle"));

        try {
            // The 360 ms gap is the sampling window; the result is the share of non-idle ticks
            // accumulated during it.
            Thread.sleep(360);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> lastCpuInfos;
        lastCpuInfos = getCpuStats();

        // 第二次测量信息
        long user1 = Long.parseLong(lastCpuInfos.get("user"));
        long nice1 = Long.parseLong(lastCpuInfos.get("nice"));
        long system1 = Long.parseLong(lastCpuInfos.get("system"));
        long idle1 = Long.parseLong(lastCpuInfos.get("idle"));
        long iowait1 = Long.parseLong(lastCpuInfos.get("iowait"));
        long irq1 = Long.parseLong(lastCpuInfos.get("irq"));
        long softirq1 = Long.parseLong(lastCpuInfos.get("softirq"));
        long lastTotalCpuTime = user1 + nice1 + system1 + idle1 + iowait1 + irq1 + softirq1;
        long lasttotalCpuIdle = idle1;

        // 计算两次采样之间sysUsageRate
        long totalSysUsage = lastTotalCpuTime - firstTotalCpuTime;
        long secIdle = lasttotalCpuIdle - firstCpuIdle;
        // Integer arithmetic, so the percentage is truncated before widening to float: totals
        // rising by 200 ticks and idle by 150 give (200 - 150) * 100 / 200 = 25.
        return (totalSysUsage - secIdle) * 100 / totalSysUsage;
    }


}
