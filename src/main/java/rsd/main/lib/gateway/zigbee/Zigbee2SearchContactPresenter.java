/*
 * Runs a 60 second search for Zigbee gateways on the local network. A background loop broadcasts a
 * UUID packet to UDP port 38899 every 5 seconds while another reads replies on the same port. Each
 * reply is turned into a FactoryInfo2 and kept if its UUIDA type is ATARWZA1 or ATARWZA9. A
 * CountDownTimer feeds the view a countdown and an eased progress value. When it finishes, it
 * stops the socket work and hands the view the collected gateways, or null if none. startSearch
 * calls stopSearch first, so only one timer and one subscription exist at a time.
 */
package rsd.main.lib.gateway.zigbee;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import device.smartconfig.FactoryInfo2;
import com.brirebex.smarthome.device.smartconfig.HexUtil;
import device.smartconfig.UdpPacketCodec;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.gateway.zigbee.contact.Zigbee2SearchContact;
import rsd.main.lib.gateway.zigbee.contact.ZigbeeSearchInfo;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Zigbee2SearchContactPresenter implements Zigbee2SearchContact.Presenter {
	
	private final static String TAG = "Zigbee2Search";
	
	private Zigbee2SearchContact.View view;
	
	private CountDownTimer timer;
	private Subscription searchSub;
	
	/**
	 * Replies keyed by uuid, so a gateway that answers several broadcasts is listed once, with its
	 * latest reply.
	 */
	private Map<String, FactoryInfo2> deviceInfos = new ArrayMap<>();
	
	public Zigbee2SearchContactPresenter(Zigbee2SearchContact.View view) {
		this.view = view;
	}
	
	private void unsubSearchSub() {
		if (searchSub != null && !searchSub.isUnsubscribed()) {
			searchSub.unsubscribe();
			searchSub = null;
		}
	}
	
	private static final int START_PROGRESS = 10;
	private static final int MAX_PROGRESS = 100;
	private static final int TOTAL_MILLIS = 60 * 1000;
	/**
	 * The extra 500 ms puts the first tick, fired at once with about 60500 ms left, above
	 * TOTAL_MILLIS, so it shows a countdown of 60 but no progress yet.
	 */
	private static final int TOTAL_MILLIS_SAFE = TOTAL_MILLIS + 500;
	
	@Override
	public void startSearch() {
		stopSearch();
		timer = new CountDownTimer(TOTAL_MILLIS_SAFE, 1000) {
			boolean first = true;
			
			@Override
			public void onTick(long millisUntilFinished) {
				view.onSearchCountDown((int) (millisUntilFinished / 1000));
				// The first tick with under 60000 ms left, about one second in, shows
				// START_PROGRESS; later ticks work from the elapsed time.
				if (first) {
					if (millisUntilFinished < TOTAL_MILLIS) {
						first = false;
						view.onSearchProgress(START_PROGRESS);
					}
				} else {
					// step maps elapsed time onto 0 to 90: with 58500 ms left, 90 * 2000 / 60000 =
					// 3, and it grows by about 1.5 per second.
					int step = (MAX_PROGRESS - START_PROGRESS) * (int) (TOTAL_MILLIS_SAFE - millisUntilFinished) / TOTAL_MILLIS;
					// step reaches 90 only once 500 ms or less remain, and then 100 is sent.
					if (step >= MAX_PROGRESS - START_PROGRESS) {
						view.onSearchProgress(MAX_PROGRESS);
					} else {
						// only update the progress every 6 steps, eased along a sine curve
						if (step % 6 == 0) {
							// For step 6 this gives 10 + (int)(90 * sin(6π/180)) = 10 + 9 = 19; at
							// step 90 the sine is 1, giving 100, so the bar climbs fast at first
							// and slows near the end.
							int progress = START_PROGRESS + (int) ((MAX_PROGRESS - START_PROGRESS) * Math.sin(step * Math.PI / (2 * (MAX_PROGRESS - START_PROGRESS))));
							view.onSearchProgress(progress);
						}
					}
				}
			}
			
			@Override
			public void onFinish() {
				// Stopping first frees the UDP port and clears the timer field before the view
				// learns the search ended.
				stopSearch();
                // deviceInfos is never reassigned, so in practice only the empty case sends null.
                if (deviceInfos == null || deviceInfos.isEmpty()) {
	                view.onSearchComplete(null);
                } else {
	                List<ZigbeeSearchInfo> list = new ArrayList<>();
	                for (FactoryInfo2 info : deviceInfos.values()) {
		                ZigbeeSearchInfo zigbeeSearchInfo = new ZigbeeSearchInfo(info.feedId, info.uuid, info.mac, info.brand, info.device, info.model, info.serial, info.ip, info.port, info.gate);
		                list.add(zigbeeSearchInfo);
	                }
	                view.onSearchComplete(list);
                }
			}
		}.start();
		// Clearing before the new subscription drops gateways found by an earlier run; the
		// subscriber's writes below run on the main thread because of observeOn.
		deviceInfos.clear();
		SearchZigbeeGatewayEmitter emitter = new SearchZigbeeGatewayEmitter();
		// The blocking emitter loop runs on an io thread via subscribeOn. retryWhen calls the same
		// emitter object again 5 seconds after any error, and unsubscribing stops it, which closes
		// the socket.
		searchSub = Observable.create(emitter, Emitter.BackpressureMode.NONE)
				.retryWhen(repeatDuration(5, TimeUnit.SECONDS))
				.subscribeOn(Schedulers.io())
				.doOnUnsubscribe(() -> {
					Log.e(TAG, "doOnUnsubscribe");
					SearchZigbeeGatewayEmitter.stopEmitter(emitter);
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(factoryInfo -> {
					Log.e(TAG, "info = " + factoryInfo);
					UUIDA uuidA = UUIDA.getUuidA(factoryInfo.uuid);
					if (uuidA == UUIDA.ATARWZA1 || uuidA == UUIDA.ATARWZA9) {
						deviceInfos.put(factoryInfo.uuid, factoryInfo);
					}
				}, e -> Log.e(TAG, "searchObservable", e));
		// 60 matches TOTAL_MILLIS in seconds.
		view.onSearchStart(60);
	}
	
	@NonNull
    private Func1<Observable<? extends Throwable>, Observable<?>> repeatDuration(long duration, @NonNull TimeUnit unit) {
        return new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Throwable e) {
	                    Observable<Long> timerObservable = Observable.interval(duration, duration, unit, Schedulers.io()).first();
	                    return timerObservable
			                    .doOnNext(l -> Log.e("repeatDuration", timerObservable + ",l = " + l))
			                    .doOnError(e1 -> Log.e("repeatDuration", timerObservable + "", e));
                    }
                });
            }
        };
    }
	
	@Override
	public void stopSearch() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		unsubSearchSub();
	}
	
	private static class SearchZigbeeGatewayClient {
		
		InetSocketAddress mAddress = null;
		DatagramChannel mDatagramChannel = null;
		Selector mSelector = null;
		
		ByteBuffer readBuffer = null;
		
		/**
		 * Binds local port 38899, the port it broadcasts to, so replies sent back to that port are
		 * read here. If the port is taken, bind throws and the emitter reports the error, which
		 * leads to a retry. Non-blocking mode is needed to use the channel with the selector.
		 */
		private void open() throws IOException {
			
			mAddress = new InetSocketAddress("255.255.255.255", 38899);
			
			mDatagramChannel = DatagramChannel.open();
			mDatagramChannel.socket().setBroadcast(true);
			mDatagramChannel.socket().bind(new InetSocketAddress(38899));
			mDatagramChannel.configureBlocking(false);
			mSelector = Selector.open();
			
			// Datagrams longer than 512 bytes are cut to this size by receive, which drops the
			// excess.
			readBuffer = ByteBuffer.allocate(512);
		}
		
		/**
		 * Each close is tried on its own, so a failure closing the selector still lets the channel
		 * close.
		 */
		private void close() {
			if (mSelector != null) {
				try {
					mSelector.close();
				} catch (IOException e) {
					Log.e(TAG, "", e);
				}
			}
			if (mDatagramChannel != null) {
				try {
					mDatagramChannel.close();
				} catch (IOException e) {
					Log.e(TAG, "", e);
				}
			}
		}
		
		private void broadcastUUID() throws IOException {
			// Always sends the ATARWZA1 identifier, though replies of type ATARWZA9 are accepted
			// too.
			byte[] sendData = UdpPacketCodec.buildUuidPacket(UUIDA.ATARWZA1.uuidAStr);
			ByteBuffer buffer = ByteBuffer.wrap(sendData);
			
			mDatagramChannel.send(buffer, mAddress);
		}
		
		private byte[] read(ByteBuffer readBuffer, SelectionKey key) throws IOException {
			DatagramChannel datagramChannel = (DatagramChannel) key.channel();
			
			readBuffer.clear();
			datagramChannel.receive(readBuffer);
			
			// flip sets the limit to the bytes received, so the copy holds exactly one datagram.
			readBuffer.flip();
			
			int limits = readBuffer.remaining();
			byte[] bytes = new byte[limits];
			readBuffer.get(bytes, 0, limits);
			
			return bytes;
		}
		
		
		/**
		 * A packet passes when it has at least 8 bytes, starts and ends with the two magic bytes
		 * of UdpPacketCodec, and has 0x01 at index 3; index 2 is not checked.
		 */
		private boolean checkD2C(@Nullable byte[] data) {
			boolean ret = false;
			if ((null != data) && (data.length >= 8)) {
				if ((data[0] == UdpPacketCodec.HEAD_MAGIC[0]) && (data[1] == UdpPacketCodec.HEAD_MAGIC[1])) {
					if ((data[data.length - 2] == UdpPacketCodec.TAIL_MAGIC[0]) && (data[data.length - 1] == UdpPacketCodec.TAIL_MAGIC[1])) {
						if (data[3] == 0x01) {
							ret = true;
						}
					}
				}
			}
			return ret;
		}
		
		private String getStringData(int type, byte[] data) {
			String ret = null;
			if (checkD2C(data)) {
				if (data[4] == type) {
					// The payload skips the first 5 bytes and the last 3: a 20 byte packet yields
					// bytes 5 to 16, 12 bytes in all, decoded with the platform default charset.
					byte[] result = new byte[data.length - 8];
					System.arraycopy(data, 5, result, 0, result.length);
					ret = new String(result);
				}
			}
			return ret;
		}
		
		private String getFactoryInfo(byte[] data) {
			return getStringData(0x01, data);
		}
		
		private String readFactoryInfo() throws IOException {
			// Registering an already registered channel with the same selector returns its
			// existing key, so calling this in a loop does not pile up keys.
			mDatagramChannel.register(mSelector, SelectionKey.OP_READ);
			// Waits at most 500 ms, which bounds how long the read loop goes without rechecking
			// its flag; a timeout returns null.
			int n = mSelector.select(500);
			Log.e(TAG, "read select:" + n);
			if (n > 0) {
				Iterator<SelectionKey> it = mSelector.selectedKeys().iterator();
				while (it.hasNext()) {
					SelectionKey key = it.next();
					it.remove();
					if (key.isValid()) {
						if (key.isReadable()) {
							// Only one channel is registered, so at most one key is handled per
							// call, and an invalid packet returns null.
							byte[] bytes = read(readBuffer, key);
							Log.e(TAG, "read:" + HexUtil.toHexString(bytes));
							String factoryInfo = getFactoryInfo(bytes);
							return factoryInfo;
						}
					}
				}
			}
			return null;
		}
	}
	
	/**
	 * Observable.create runs this on each subscription, including every retry. The lock guards the
	 * swap of client and flag, and the volatile fields let the sender, the reader and stop see
	 * each other's changes.
	 */
	private static class SearchZigbeeGatewayEmitter implements Action1<Emitter<FactoryInfo2>> {
		
		private final Object lock = new Object();
		
		private volatile SearchZigbeeGatewayClient client;
		
		private volatile boolean flag;
		
		/**
		 * Setting flag false ends both loops and closing the client frees the port; nulling client
		 * also ends a sender whose client no longer matches.
		 */
		private void stop() {
			synchronized (lock) {
				flag = false;
				if (client != null) {
					closeClient(client);
					client = null;
				}
			}
		}
		
		/**
		 * Stops first, then reports the error so retryWhen schedules a new attempt; if stopping
		 * throws, that exception is reported instead.
		 */
		private void stopSearch(Emitter<FactoryInfo2> emitter, Exception e) {
			try {
				stop();
				emitter.onError(e);
			} catch (Exception ee) {
				emitter.onError(ee);
			}
		}
		
		@Override
		public void call(Emitter<FactoryInfo2> emitter) {
			SearchZigbeeGatewayClient client;
			synchronized (lock) {
				// A fresh client per call, so a retry never reuses a closed channel.
				client = this.client = new SearchZigbeeGatewayClient();
				flag = true;
			}
			try {
				openClient(client);
			} catch (IOException e) {
				closeClient(client);
				emitter.onError(e);
				return;
			}
			Observable.fromCallable(() -> {
				// The sender quits when the search stops, when a later call has installed a
				// different client, or on any send error, so a retry does not leave the old sender
				// running.
				while (flag && this.client == client) {
					try {
						broadcast(client);
						Thread.sleep(5000);
					} catch (Exception e) {
						Log.e(TAG, "send", e);
						break;
					}
				}
				return null;
			}).subscribeOn(Schedulers.io()).subscribe(o -> {
			}, e -> {
			});
			// The reader runs on the subscribing io thread and holds it until flag turns false.
			while (flag) {
				String data;
				try {
					data = readFactoryInfoFrom(this.client);
				} catch (Exception e) {
					Log.e(TAG, "receive", e);
					// A read failure closes the client and ends this call; the error leads to a
					// retry after 5 seconds.
					stopSearch(emitter, e);
					return;
				}
				try {
					FactoryInfo2 factoryInfo = new FactoryInfo2(data);
					emitter.onNext(factoryInfo);
				} catch (Exception e) {
					// no or unparsable reply, keep listening
				}
			}
		}
		
		static void openClient(SearchZigbeeGatewayClient client) throws IOException {
			client.open();
		}
		
		static void closeClient(SearchZigbeeGatewayClient client) {
			client.close();
		}
		
		static void broadcast(SearchZigbeeGatewayClient client) throws IOException {
			client.broadcastUUID();
		}
		
		static String readFactoryInfoFrom(SearchZigbeeGatewayClient client) throws IOException {
			return client.readFactoryInfo();
		}
		
		static void stopEmitter(SearchZigbeeGatewayEmitter emitter) {
			emitter.stop();
		}
	}
}
