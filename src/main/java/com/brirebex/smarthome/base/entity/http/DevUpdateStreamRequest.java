package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 语音控制请求
 */
public class DevUpdateStreamRequest {

	/**
	 * {
	 * "code": "xxx",
	 * "device": {
	 * "feed_id": "xxx",
	 * "access_key": "xxx"
	 * },
	 * "streams": [{
	 * "stream_id": "xxx",
	 * "datapoints": [{
	 * "value": "xxx"
	 * }]
	 * }]
	 * }
	 */

	public String code;
	/**
	 * Field names match the keys of the sample body above, so renaming one changes the key.
	 */
	public Device device;
	public List<Stream> streams;

	public DevUpdateStreamRequest(String code, Device device, List<Stream> streams) {
		this.code = code;
		this.device = device;
		this.streams = streams;
	}

	/**
	 * {
	 * "feed_id": "xxx",
	 * "access_key": "xxx"
	 * }
	 */
	public static class Device {

		/**
		 * access_key must be the same key the device uses for MQTT.
		 */
		public Device(String feed_id, String access_key) {
			this.feed_id = feed_id;
			this.access_key = access_key;
		}

		/**
		 * xxx : 例：1345
		 */
		public String feed_id;
		// accessKey与mqtt中一致
		public String access_key;

	}


	/**
	 * {
	 * "stream_id": "xxx",
	 * "datapoints": [{
	 * "value": "xxx"
	 * }]
	 * }
	 */

	public static class Stream {

		/**
		 * The datapoints list is kept by reference, and each datapoint carries one value.
		 */
		public Stream(String stream_id, List<Datapoint> datapoints) {
			this.stream_id = stream_id;
			this.datapoints = datapoints;
		}

		public String stream_id;
		public List<Datapoint> datapoints;

	}

	/**
	 * {
	 * "value": "xxx"
	 * }
	 */

	public static class Datapoint {

		public Datapoint(String value) {
			this.value = value;
		}

		public String value;

	}
}
