package com.hzy.tvmao.ir;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.text.TextUtils;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.utils.ACDataUtils;
import com.hzy.tvmao.utils.FeedModuleFactory;

/**
 * 红外发送器。
 * <p>
 * pulse 串中含有 & 时表示带重复码，每次 {@link #buildIr()} 后在主码与重复码之间交替。<br>
 * {@link #sendIr()} 会先调用 {@link #buildIr()} 再发送；当前的 pattern 和频率可通过
 * {@link #getCurrentPattern()} 和 {@link #getFreqence()} 获取。
 */
@Deprecated
public class IrSender {

	private int		freqence;
	private String	strPattern;		// 若使用 pulse 串
	private boolean	isReverseCode;	// 是否有重复码

	private int[]	patterns0;
	private int[]	patterns1;
	private int[]	curPattern;
	private boolean	isReverse;
	private Sender	sender;

	public IrSender() {
	}

	/**
	 * 
	 * @param isReverse
	 *            是否取重复码
	 */
	private int[] getPattern(boolean isReverse) {
		// Parsed arrays are cached. Each half of a pulse string is parsed at most once until setIr
		// clears the cache.
		if (isReverseCode) {
			if ((isReverse && patterns1 == null) || (!isReverse && patterns0 == null)) {
				log("不存在：解析");
				parseIntArrayByPulse(isReverse);
			}
			else {
				log("有缓存：isReverse:" + isReverse);
			}
			return isReverse ? patterns1 : patterns0;
		}
		else {
			if (patterns0 == null) {
				log("不存在：解析");
				parseIntArrayByPulse(isReverse);
			}
			else {
				log("有缓存：isReverse:" + isReverse);
			}
			return patterns0;
		}
	}

	/**
	 * 解析 pulse 串，得到主码或重复码
	 * 
	 * @param isReverse
	 *            是否取重复码
	 */
	private void parseIntArrayByPulse(boolean isReverse) {
		String[] split = null;
		int index = -1;
		String temp = null;
		if (isReverseCode) {
			// For a string "X&Y", X becomes the main code (patterns0) and Y the repeat code
			// (patterns1).
			split = strPattern.split("&");
			if (split.length > 1) {
				if (isReverse) {
					temp = split[1];
					index = 1;
				}
				else {
					temp = split[0];
					index = 0;
				}
			}
		}
		else {
			temp = strPattern;
			index = 0;
		}
		if (index == 0) {
			patterns0 = ACDataUtils.parsePulse(temp);
		}
		else {
			patterns1 = ACDataUtils.parsePulse(temp);
		}
	}

	/**
	 * 发送数据
	 */
	@SuppressLint("ObsoleteSdkInt")
	private void sendIrInner(int freqence, int[] pattern) {
		// A custom Sender always takes precedence over the system ConsumerIrManager.
		if (sender != null) {
			sender.sendIr(freqence, pattern);
		}
		else {
			ConsumerIrManager cim = (ConsumerIrManager) KookongSDK.getContext().getSystemService(Context.CONSUMER_IR_SERVICE);
			cim.transmit(freqence, pattern);
		}
	}

	/**
	 * 构建 ir 对应的 pattern
	 */
	public void buildIr() {
		// Repeat-code patterns alternate. The first call uses the main code, the second the repeat
		// code, the third the main code again, and so on.
		this.curPattern = getPattern(isReverse);
		if (isReverseCode) {
			this.isReverse = !this.isReverse;
		}
	}

	/**
	 * build ir，并发送
	 */
	public void sendIr() {
		buildIr();
		sendIrInner(this.freqence, this.curPattern);
	}

	public void setIr(int freq, int[] pattern) {
		this.freqence = freq;
		this.strPattern = null;
		// Because isReverseCode is false, buildIr always returns this same array.
		this.isReverseCode = false;// int[] 不处理重复码
		this.patterns0 = pattern;
		this.patterns1 = null;
		this.curPattern = null;
		this.isReverse = false;
	}

	/**
	 * @param freq
	 *            频率
	 * @param pattern
	 *            pulse 串，含 & 时带重复码
	 */
	public IrSender(int freq, String pattern){
		setIr(freq, pattern);
	}

	public void setIr(int freq, String pattern) {
		this.freqence = freq;
		this.strPattern = pattern;
		// freqence and strPattern are assigned before this check, so a rejected call still changes
		// them but leaves the cached arrays as they were.
		if(TextUtils.isEmpty(pattern)){
			throw new RuntimeException("pulse can not be null.");
		}
		// 含 & 时带重复码
		this.isReverseCode = pattern.contains("&");
		// Clearing the caches forces the new string to be parsed, and alternation restarts from
		// the main code.
		this.patterns0 = null;
		this.patterns1 = null;
		this.curPattern = null;
		this.isReverse = false;
	}

	private void log(String info) {
		FeedModuleFactory.log(info);
	}

	public int[] getCurrentPattern() {
		return curPattern;
	}

	public int getFreqence() {
		return freqence;
	}

	/**
	 * 设置自定义的发送器，需要在 {@link #sendIr()} 前使用
	 */
	public IrSender setSender(Sender sender) {
		this.sender = sender;
		return this;
	}

	/**
	 * 通过 set the implementation of Sender，将 ir 发送出去
	 * 
	 */
	public static interface Sender {

		/**
		 * 发送 ir 码
		 * 
		 * @param freq
		 *            频率
		 * @param irData
		 *            待发送的数值
		 */
		public void sendIr(int freq, int[] irData);
	}

}
