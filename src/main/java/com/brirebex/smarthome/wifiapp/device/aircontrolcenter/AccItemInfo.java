/*
 * Models one air-control-center entry: parse turns a key such as state03 and a dash-separated
 * status string into an address and up to five status fields. Each command method rebuilds a
 * five-field dash string from those fields. It fills missing fields with 0, clamps the temperature
 * to 16..32, and remaps, toggles or fixes one field. Parcel support writes and reads every field
 * in one fixed order.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

public class AccItemInfo implements Parcelable {

	/**
	 * Returns null unless the key is "state" followed by an integer: "state03" gives address 3,
	 * while "state" or "stateA" give null. parseInt also accepts a sign, so "state-1" gives
	 * address -1.
	 */
	public static AccItemInfo parse(String stateKey, String data) {
		if (TextUtils.isEmpty(stateKey))
			return null;

		if (!stateKey.startsWith("state"))
			return null;

		String text = stateKey.substring(5);
		if (TextUtils.isEmpty(text))
			return null;

		int address = -1;
		try {
			address = Integer.parseInt(text);
		} catch (Exception e) {
			return null;
		}

		return new AccItemInfo(stateKey, data, address);
	}

	public String stateKey;
	public int address;
	public String addressText;
	public String data;
	public boolean empty;
	public String power;
	public String switchState;
	public String fanSpeed;
	public int rawTemperature;
	public String extra;

	private AccItemInfo(String stateKey, String data, int address) {
		this.stateKey = stateKey;
		this.address = address;
		// Zero-pads to two digits, so address 3 becomes 地址03.
		this.addressText = String.format(Locale.getDefault(), "地址%02d", address);
		this.data = data;

		// Blank data or the literal text null marks the entry empty and leaves every status field
		// null or 0.
		if (TextUtils.isEmpty(data) || TextUtils.equals(data, "null")) {
			empty = true;
			return;
		}

		empty = false;
		// Fields fill left to right and stop at the first missing one; "1-0-2-25-0" gives power 1,
		// switchState 0, fanSpeed 2, rawTemperature 25, extra 0. split drops trailing empty
		// strings, so data "-" yields no items and an entry that is not empty but has no fields.
		String[] dataItems = data.split("-");
		if (dataItems == null || dataItems.length == 0)
			return;

		this.power = dataItems[0];

		if (dataItems.length < 2)
			return;
		this.switchState = dataItems[1];

		if (dataItems.length < 3)
			return;
		this.fanSpeed = dataItems[2];

		if (dataItems.length < 4)
			return;
		// An empty or over-long digit string passes this check, but parseInt then throws; the
		// exception is swallowed and rawTemperature stays 0.
		if (TextUtils.isDigitsOnly(dataItems[3])) {
			try {
				this.rawTemperature = Integer.parseInt(dataItems[3]);
			} catch (Exception ignore) {
			}
		}

		if (dataItems.length < 5)
			return;

		this.extra = dataItems[4];
	}

	/**
	 * Clamps to 16..32, so an unparsed rawTemperature of 0 reads as 16.
	 */
	public int getTemperature() {
		return rawTemperature < 16
				? 16
				: (rawTemperature > 32
				? 32
				: rawTemperature);
	}

	public String toFullCommand() {
		String power_pepe = TextUtils.isEmpty(this.power) ? "0" : this.power;

		String power_state = TextUtils.isEmpty(this.switchState) ? "0" : this.switchState;

		//第三段重新映射
		String power_mode = "4";
		// fanSpeed 0..3 maps to 1..4, and anything else, empty included, maps to 0; the initial 4
		// is always overwritten. Example: "1-0-2-25-0" becomes "1-0-3-25-0".
		if (!TextUtils.isEmpty(this.fanSpeed)) {
			if (TextUtils.equals(this.fanSpeed, "0")) {
				power_mode = "1";
			} else if (TextUtils.equals(this.fanSpeed, "1")) {
				power_mode = "2";
			} else if (TextUtils.equals(this.fanSpeed, "2")) {
				power_mode = "3";
			} else if (TextUtils.equals(this.fanSpeed, "3")) {
				power_mode = "4";
			} else {
				power_mode = "0";
			}
		} else {
			power_mode = "0";
		}

		String power_temp = String.valueOf(this.getTemperature());

		String power_extra = !TextUtils.isEmpty(this.extra)
				? this.extra
				: "0";

		return String.format(Locale.getDefault(), "%s-%s-%s-%s-%s",
				power_pepe,
				power_state,
				power_mode,
				power_temp,
				power_extra
		);
	}

	/**
	 * Toggles the second field: exactly "0" becomes "1", and anything else, null included, becomes
	 * "0"; "1-0-2-25-0" gives "1-1-2-25-0".
	 */
	public String toLockCommand() {
		String value_pepe = TextUtils.isEmpty(this.power) ? "0" : this.power;

		//第二段在0和1之间切换
		String value_state = TextUtils.equals("0", this.switchState) ? "1" : "0";

		String value_mode = TextUtils.isEmpty(this.fanSpeed) ? "0" : this.fanSpeed;

		String value_temp = String.valueOf(this.getTemperature());

		String value_extra = !TextUtils.isEmpty(this.extra)
				? this.extra
				: "0";

		return String.format(Locale.getDefault(), "%s-%s-%s-%s-%s",
				value_pepe,
				value_state,
				value_mode,
				value_temp,
				value_extra
		);
	}

	/**
	 * Remaps the first field: power 0..4 becomes 1..5, and any other or empty value becomes 0, so
	 * "1-0-2-25-0" gives "2-0-2-25-0"; the initial 5 is always overwritten.
	 */
	public String toModeCommand() {
		//第一段重新映射
		String pemo_value = "5";
		if (!TextUtils.isEmpty(this.power)) {
			if (TextUtils.equals("0", this.power)) {
				pemo_value = "1";
			} else if (TextUtils.equals("1", this.power)) {
				pemo_value = "2";
			} else if (TextUtils.equals("2", this.power)) {
				pemo_value = "3";
			} else if (TextUtils.equals("3", this.power)) {
				pemo_value = "4";
			} else if (TextUtils.equals("4", this.power)) {
				pemo_value = "5";
			} else {
				pemo_value = "0";
			}
		} else {
			pemo_value = "0";
		}

		String switch_value = TextUtils.isEmpty(this.switchState) ? "0" : this.switchState;

		String speed_value = TextUtils.isEmpty(this.fanSpeed) ? "0" : this.fanSpeed;

		String temperature_value = String.valueOf(this.getTemperature());

		String reserve_value = !TextUtils.isEmpty(this.extra)
				? this.extra
				: "0";

		return String.format(Locale.getDefault(), "%s-%s-%s-%s-%s",
				pemo_value,
				switch_value,
				speed_value,
				temperature_value,
				reserve_value
		);
	}

	/**
	 * Fixes the third field at 2 whatever fanSpeed holds, so "1-0-0-25-0" gives "1-0-2-25-0".
	 */
	public String toMode2Command() {
		String value_pepe = TextUtils.isEmpty(this.power) ? "0" : this.power;

		String value_state = TextUtils.isEmpty(this.switchState) ? "0" : this.switchState;

		String value_mode = "2";

		String value_temp = String.valueOf(this.getTemperature());

		String value_extra = !TextUtils.isEmpty(this.extra)
				? this.extra
				: "0";

		return String.format(Locale.getDefault(), "%s-%s-%s-%s-%s",
				value_pepe,
				value_state,
				value_mode,
				value_temp,
				value_extra
		);
	}

	/**
	 * Like toMode2Command, but fixes the third field at 1.
	 */
	public String toMode1Command() {
		String value_pepe = TextUtils.isEmpty(this.power) ? "0" : this.power;

		String value_state = TextUtils.isEmpty(this.switchState) ? "0" : this.switchState;

		String value_mode = "1";

		String value_temp = String.valueOf(this.getTemperature());

		String value_extra = !TextUtils.isEmpty(this.extra)
				? this.extra
				: "0";

		return String.format(Locale.getDefault(), "%s-%s-%s-%s-%s",
				value_pepe,
				value_state,
				value_mode,
				value_temp,
				value_extra
		);
	}

	/**
	 * Uses the given temp instead of the stored one, clamped to 16..32 like getTemperature; asking
	 * for 40 on "1-0-2-25-0" gives "1-0-2-32-0".
	 */
	public String toTemperatureCommand(int temp) {
		String value_pepe = TextUtils.isEmpty(this.power) ? "0" : this.power;

		String value_state = TextUtils.isEmpty(this.switchState) ? "0" : this.switchState;

		String value_mode = TextUtils.isEmpty(this.fanSpeed) ? "0" : this.fanSpeed;

		String value_temp;
		if (temp < 16) {
			value_temp = String.valueOf(16);
		} else if (temp > 32) {
			value_temp = String.valueOf(32);
		} else {
			value_temp = String.valueOf(temp);
		}

		String value_extra = !TextUtils.isEmpty(this.extra)
				? this.extra
				: "0";

		return String.format(Locale.getDefault(), "%s-%s-%s-%s-%s",
				value_pepe,
				value_state,
				value_mode,
				value_temp,
				value_extra
		);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the read order in the Parcel constructor field for field; empty
	 * travels as a byte, 1 for true.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.stateKey);
		dest.writeInt(this.address);
		dest.writeString(this.addressText);
		dest.writeString(this.data);
		dest.writeByte(this.empty ? (byte) 1 : (byte) 0);
		dest.writeString(this.power);
		dest.writeString(this.switchState);
		dest.writeString(this.fanSpeed);
		dest.writeInt(this.rawTemperature);
		dest.writeString(this.extra);
	}

	/**
	 * Reads fields back in writeToParcel order without reparsing data.
	 */
	protected AccItemInfo(Parcel in) {
		this.stateKey = in.readString();
		this.address = in.readInt();
		this.addressText = in.readString();
		this.data = in.readString();
		this.empty = in.readByte() != 0;
		this.power = in.readString();
		this.switchState = in.readString();
		this.fanSpeed = in.readString();
		this.rawTemperature = in.readInt();
		this.extra = in.readString();
	}

	public static final Creator<AccItemInfo> CREATOR = new Creator<AccItemInfo>() {
		@Override
		public AccItemInfo createFromParcel(Parcel source) {
			return new AccItemInfo(source);
		}

		@Override
		public AccItemInfo[] newArray(int size) {
			return new AccItemInfo[size];
		}
	};
}
