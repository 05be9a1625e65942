/*
 * Checks host reachability by running the system ping command once per address and parsing its
 * text output into PingResult objects. pingAll() submits one PingTask per address to a fixed pool
 * sized to the list; each task calls ping() and stores its result through addResult() in a
 * concurrent map keyed by host. The calling thread polls that map once a second until it holds as
 * many entries as there are addresses or maxSecs polls pass, then shuts the pool down and returns
 * whatever arrived. The map and executor fields are shared by every pingAll() call on one
 * instance.
 */
package app.net;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.config.model.PingResult;
import app.proxy.util.AppLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one external ping per address in parallel and collects the parsed results, keyed by
 * host.
 */
public class HostPinger {
    private static final String LOG_TAG = "e";
    /**
     * Written by pool threads and read by the polling thread, hence the concurrent map; cleared at
     * the start of each pingAll().
     */
    private final Map<String, PingResult> results = new ConcurrentHashMap<>();
    private ExecutorService executor = null;

    // 线程任务类，实现Runnable接口
    public class PingTask implements Runnable {
        private final String host; // 要ping的目标地址
        // 构造函数，接收目标地址
        public PingTask(String host) {
            this.host = host;
        }
        // 线程执行方法，ping目标地址并保存结果
        @Override
        public void run() {
            try {
                // ping() returns null when the command exits non-zero or throws; addResult() then
                // throws on result.host and the catch drops it, so that host adds nothing to
                // results.
                PingResult result = HostPinger.ping(host);
                addResult(result);
            } catch (Exception ignore) {}
        }
    }

    /**
     * Reads the run of digits ending just before the first kw, e.g. "10 packets transmitted" with
     * kw " packets transmitted" walks back over '0' then '1' and returns 10.
     */
    private static int parseNumberBefore(String src, String kw, int defValue) {
        // 查找kw在src中的位置
        int idx = src.indexOf(kw);
        // 如果没找到kw（index=-1）或kw在字符串最开头（index=0，无前缀数字）
        // -1表示没找到kw，0表示kw就在最开头无前缀，都返回默认值
        if (idx <= 0) return defValue;

        // 初始化存储数字的列表
        List<String> digitList = new ArrayList<>();
        // 从kw前一个字符开始倒序遍历
        int i = idx - 1;

        while (i >= 0) {
            // 取出当前位置的字符
            char c = src.charAt(i);
            // 检查字符是否是数字 0-9
            if (c >= '0' && c <= '9') {
                // 是数字，加入倒序列表
                digitList.add(String.valueOf(c));
            } else {
                // 遇到非数字字符，立即退出循环，不再往前找
                break;
            }
            i--;
        }

        // 验证是否提取到数字
        int digitCount = digitList.size();
        if (digitCount == 0) {
            // 没有提取到数字，返回默认值
            return defValue;
        }

        // 反转列表，恢复数字正确顺序（核心！无此步骤数字必错）
        Collections.reverse(digitList);

        // 拼接列表中的所有数字字符，组成完整数字字符串
        StringBuilder sb = new StringBuilder();
        for (String s : digitList) {
            sb.append(s);
        }

        // 字符串转int，失败则返回默认值
        try {
            // A run longer than int allows, such as eleven digits, fails here and yields defValue.
            return Integer.parseInt(sb.toString());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Reads the run of digits just after the first kw, skipping spaces; e.g. "time=12.3 ms" stops
     * at '.' and gives 12, so fractions are dropped.
     */
    private static int parseNumberAfter(String src, String kw, int defValue) {
        // 查找kw在src中的位置
        int idx = src.indexOf(kw);
        // 如果没找到kw，直接返回默认值（-1表示没找到，索引从0开始）
        if (idx < 0) return defValue;

        // 截取kw后面的所有字符
        String middle = src.substring(idx + kw.length());
        // 去除字符串前后的空格
        middle = middle.trim();

        // 用StringBuilder拼接提取到的数字字符（效率更高）
        StringBuilder sb = new StringBuilder();
        // 遍历middle的每个字符，只保留数字
        for (int i = 0; i < middle.length(); i++) {
            char c = middle.charAt(i);
            // 不用Character工具类，直接判断字符范围
            // '0'=48, '9'=57，只保留这个范围的字符（即数字）
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else {
                // 遇到非数字字符（空格、字母、符号），立即退出循环
                // 实现"只保留前面的连续数字，不截断中间数字"
                break;
            }
        }

        // 验证是否提取到数字，没提取到则返回默认值
        if (sb.length() == 0) return defValue;

        // 字符串转换为int类型，适配int返回值
        try {
            return Integer.parseInt(sb.toString());
        } catch (Exception e) {
            return defValue;
        }
    }

    private static PingResult pingHost(String address) {
        PingResult ret = null;

        // 获取当前系统时间，用于计算ping的耗时
        long tm0 = System.currentTimeMillis();

        try {
            // 用于存储执行ping命令的进程输出结果
            StringBuilder buf = new StringBuilder();
            // 执行ping命令，-c 1参数表示只发送1个数据包
            Process process = Runtime.getRuntime().exec("ping -c 1 " + address);
            // 等待进程执行完成
            process.waitFor();
            // 检查ping命令的返回码，0表示成功
            if (0 == process.exitValue()) {
                // 将进程的标准输出流转换为输入流读取器
                InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
                // 使用缓冲读取器逐行读取进程输出
                BufferedReader in = new BufferedReader(streamReader);
                // 用于每行数据
                String line;
                while (null != (line = in.readLine())) {
                    // 如果不是第一行，则在行之间添加换行符
                    if (buf.length() > 0) buf.append("\n");
                    // 将读取到的行添加到缓冲区
                    buf.append(line);
                }
                // 计算ping操作的总耗时
                long tm1 = System.currentTimeMillis() - tm0;
                // The measured duration includes process start and exit, and is used only when the
                // output has no time= value.
                ret = parsePingOutput(address, buf.toString(), tm1);
            }
            // Ends the process and closes its streams.
            process.destroy();
        } catch (Exception ex) {
            // 忽略异常，返回null
        }

        return ret;
    }

    @NonNull
    private static PingResult parsePingOutput(String address, String data, long tm) {
        // 创建结果对象，使用传入的地址
        PingResult ret = new PingResult(address);

        final String FLAG_PRE_TTL = "ttl=";
        // ttl is -1 when the output has none.
        ret.ttl = parseNumberAfter(data, FLAG_PRE_TTL, -1);

        final String FLAG_PRE_TIME = "time=";
        ret.time = parseNumberAfter(data, FLAG_PRE_TIME, -1);

        final String FLAG_PRE_TRANSMITTED = " packets transmitted";
        int transmitted = parseNumberBefore(data, FLAG_PRE_TRANSMITTED, -1);

        final String FLAG_PRE_RECEIVED = " received";
        int received = parseNumberBefore(data, FLAG_PRE_RECEIVED, -1);

        // True only when both counts parsed as positive and differ, e.g. 3 transmitted and 2
        // received; a missing count (-1) or zero gives false.
        ret.packetLoss = (transmitted > 0 && received > 0 && transmitted != received);

        // Falls back to the wall-clock duration, capped at Integer.MAX_VALUE to fit the int field.
        if (ret.time < 0) ret.time = (tm > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) tm;

        return ret;
    }

    private void shutdownExecutor() {
        try {
            if (null != executor) executor.shutdownNow();
        } catch (Exception ignore) {}
    }

    public static PingResult ping(String address) {
        return pingHost(address);
    }

    //该方法旨在执行多ping操作，主要用于检测多个地址的可达性。
    //它首先检查输入列表是否有效，然后记录开始时间，创建线程池并启动多ping任务。
    //在等待任务完成时，方法可以处理超时情况，并最终记录ping结果的信息。最后，
    //方法关闭线程池并返回ping结果列表，若无有效地址则返回null。
    public ArrayList<PingResult> pingAll(@NonNull List<String> addresses, int maxSecs) {
        ArrayList<PingResult> ret = null;

        // Returns before clearing results or building a pool, which also avoids
        // newFixedThreadPool(0), which throws IllegalArgumentException.
        if (addresses.size() == 0) return null;

        results.clear();

        // 记录执行开始时间，单位毫秒
        long tm0 = System.currentTimeMillis();

        // 创建固定大小的线程池，线程数量与地址列表大小相同
        executor = Executors.newFixedThreadPool(addresses.size());

        // 遍历地址列表，为每个地址创建ping任务并提交给线程池执行
        for (int i = 0; i < addresses.size(); i++) {
            PingTask task = new PingTask(addresses.get(i));
            executor.execute(task);
        }

        int loop = 0;

        // 循环等待，直到所有线程任务完成
        while (results.size() != addresses.size()) {
            SystemClock.sleep(1000);
            // Each pass sleeps a full second before counting, so maxSecs 5 waits about 5 s at
            // most, and 0 or 1 still waits one second unless every result was already in.
            if (++loop >= maxSecs) break;
        }

        // 计算总耗时
        long tm1 = System.currentTimeMillis() - tm0;
        // 记录ping操作的总耗时
        AppLogger.logDebugTagged(LOG_TAG, String.format(Locale.US,
                "ping %d/%d hosts, use %d ms", results.size(), addresses.size(), tm1));

        // 关闭线程池，尽快结束未执行的任务
        shutdownExecutor();

        // Order follows the map, not the input list.
        ret = new ArrayList<>(results.values());

        // 返回任务结果列表
        return ret;
    }

    public void addResult(PingResult result) {
        // The first result per host wins. Two results sharing a key count once, so pingAll
        // waits out maxSecs.
        if (! results.containsKey(result.host)) {
            results.put(result.host, result);
        }
    }
}
