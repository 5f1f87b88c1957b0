/*
 * Collects per-interface call counts for one statistics period in a process-wide singleton and
 * turns them into a JSON-like event string. setCalls() adds each reported count to a running total
 * per interface name in the map, convertToString() copies every map entry into the calls list as a
 * Call and prints event, period bounds and calls, and clean() empties both collections and clears
 * the period. isValidity() is true only once both times are set.
 */
package com.lorreno.opensdk.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InterfaceStatisticsData {

    private String beginTime;

    private String endTime;

    private String event = "interfaceStatistics";

    private List<Call> calls;

    private static volatile InterfaceStatisticsData interfaces;

    private Map<String,Integer> map;


    private InterfaceStatisticsData(){
        // beginTime starts as "0" but endTime stays null, so isValidity() is false until
        // setEndTime() is called.
        beginTime = "0";
        calls = new ArrayList<>();
        map = new HashMap<>();
    }

    public static InterfaceStatisticsData getInstance(){
        if(interfaces == null){
            synchronized (InterfaceStatisticsData.class){
                if(interfaces == null){
                    interfaces = new InterfaceStatisticsData();
                }
            }
        }
        return interfaces;
    }


    public boolean isValidity(){
        if(beginTime == null || endTime == null || calls == null){
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "{" +
                "\"event\":\"" + event + "\"" +
                ", \"beginTime\":\"" + beginTime + "\"" +
                ", \"endTime\":\"" + endTime + "\"" +
                ", \"calls\":" + calls +
                '}';
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Call> getCalls() {
        return calls;
    }

    public void setCalls(Call call) {
        // The first call for a name stores its own count. Later calls add their own
        // count, e.g. counts 5 then 3 give 8.
        if(map.containsKey(call.getInterfaceName())){
            int count = map.get(call.getInterfaceName());
            map.put(call.getInterfaceName(),count+call.getCount());
        }else{
            map.put(call.getInterfaceName(),call.getCount());
        }
    }

    /**
     * Only this method moves map totals into calls, so toString() shows the list as it stands,
     * empty after clean(); each element's text comes from Call's own toString().
     */
    public String convertToString(){
        if(!map.isEmpty()){
            Iterator<Map.Entry<String,Integer>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String,Integer> entry = iterator.next();
                calls.add(new Call(entry.getKey(),entry.getValue()));
            }
        }
        return "{" +
                "\"event\":\"" + event + "\"" +
                ", \"beginTime\":\"" + beginTime + "\"" +
                ", \"endTime\":\"" + endTime + "\"" +
                ", \"calls\":" +calls+
                '}';
    }

    /**
     * After clean() both times are null, so isValidity() stays false until both are set again.
     */
    public void clean(){
        setBeginTime(null);
        setEndTime(null);
        calls.clear();
        map.clear();
    }

    public Map<String, Integer> getMap() {
        return map;
    }
}
