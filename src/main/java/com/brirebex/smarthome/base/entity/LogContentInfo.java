/*
 * Holds one stream id and its list of datapoints, each an at and value string.
 */
package com.brirebex.smarthome.base.entity;

import java.util.List;

public class LogContentInfo {

    public String stream_id;
    public List<Datapoints> datapoints;

    public class Datapoints{
        public String at;
        public String value;
    }
}
