package app.asset.crypto;

import android.os.SystemClock;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * SNTP implementation
 */
public class SntpClient {

	public static class SntpException extends Exception {

		public SntpException(String e) {
			super(e);
		}
	}

	/**
	 * whether failed requests are logged
	 */
	private static final boolean DEBUG_ENABLED = true;

	/**
	 * standard NTP port
	 */
	private static final int NTP_PORT = 123;

	/**
	 * NTP version 3
	 */
	private static final int NTP_VERSION = 3;

	/**
	 * NTP v3 packet size
	 * (excluding optional fields)
	 */
	private static final int PACKET_SIZE = 48;

	/**
	 * Mode: Client
	 */
	private static final int MODE_CLIENT = 3;

	/**
	 * Mode: Server
	 */
	private static final int MODE_SERVER = 4;

	/**
	 * Mode: Broadcast
	 */
	private static final int MODE_BROADCAST = 5;

	/**
	 * Leap Indicator(LI): No warning
	 */
	private static final int LEAP_NO_WARNING = 0;

	/**
	 * NTP Mode: Client
	 */
	private static final int PACKET_MODE_CLIENT = 3;

	/**
	 * Ntp transmit timestamp
	 * offset index
	 */
	private static final int TRANSMIT_TIMESTAMP_OFFSET = 40;

	/**
	 * Ntp receive timestamp
	 * offset index
	 */
	private static final int RECEIVE_TIMESTAMP_OFFSET = 32;

	/**
	 * Ntp originate time offset
	 * index
	 */
	private static final int ORIGINATE_TIMESTAMP_OFFSET = 24;

	/**
	 * Maximum strata number
	 */
	private static final int MAX_STRATUM = 15;

	/**
	 * Ntp epoch offset
	 * number of seconds between
	 * 1 January 1900 and 1 January 1970
	 */
	private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800l;

	/**
	 * Stratum level: stratum unsync
	 */
	private static final int UNSYNCHRONIZED_STRATUM = 16;

	/**
	 * clock offset
	 */
	private long clockOffset;

	/**
	 * roundtrip delay
	 */
	private long roundTripDelay;

	/**
	 * corrected time
	 */
	private long correctedTime;

	/**
	 * elapsed real time
	 */
	private long receiveElapsedRealtime;

	/**
	 * Reads unsigned int from given bytes
	 * starting at offset A
	 *
	 * @param bytes : given long as bytes
	 * @param offset : offset to start reading
	 * @return : unsigned integer value
	 */
	private long read_unsigned_int(byte[] bytes, int offset) {
		int a = 0;
		int b = 0;
		int c = 0;
		int d = 0;

		// reading individual bytes
		a = bytes[offset];
		b = bytes[offset + 1];
		c = bytes[offset + 2];
		d = bytes[offset + 3];

		if ((a & 0x80) == 0x80) {
			a = (a & 0x7f) + 128;
		}

		if ((b & 0x80) == 0x80) {
			b = (b & 0x7f) + 128;
		}

		if ((c & 0x80) == 0x80) {
			c = (c & 0x7f) + 128;
		}

		if ((d & 0x80) == 0x80) {
			d = (d & 0x7f) + 128;
		}

		// merging individual bytes
		return ((long) a << 24) + ((long) b << 16) + ((long) c << 8) + d;
	}

	/**
	 * Converts 64 bit representation(32 bit seconds and 32 bit seconds fraction)
	 * of a single NTP STP to time in format
	 * compatible with {@link System#currentTimeMillis()}
	 *
	 * @param bytes : 64 bit NTP time
	 * @param offset : offset to start reading
	 * @return : number of milliseconds since the Unix epoch, or 0 for an empty timestamp
	 */
	private long readTimestamp(byte[] bytes, int offset) {
		long seconds = read_unsigned_int(bytes, offset);
		long millis = read_unsigned_int(bytes, offset + 4);

		if (seconds == 0 && millis == 0) {
			return 0;
		}

		return ((seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000) + ((millis * 1000) / 0x100000000L);
	}

	/**
	 * Validates packet header
	 *
	 * @param leapIndicator : leap indicator
	 * @param mode : Mode
	 * @param stratum : strata level
	 * @param transmitTime : Transmit time
	 * @throws SntpException : SNTP Exception
	 */
	private static void validateHeader (byte leapIndicator, byte mode, int stratum, long transmitTime) throws SntpException {

		// leap indicator 3: server clock not synchronized
		if (leapIndicator == 3) {
			throw new SntpException(StringDecoder.decodeAndDecrypt(new byte[]{} , 7));
		}

		if (mode != MODE_SERVER && mode != MODE_BROADCAST) {
			throw new SntpException(NativeStringDecoder.decodeString(new byte[]{} , 82)+ (int) mode);
		}

		if (stratum == 0 || stratum > MAX_STRATUM) {
			throw new SntpException(StringDecoder.decodeAndDecrypt(new byte[]{} , 75)+ stratum);
		}

		if (transmitTime == 0) {
			throw new SntpException(StringDecoder.decodeAndDecrypt(new byte[]{} , 170));
		}
	}

	/**
	 * Converts number of milliseconds since epoch to SNTP
	 * 64-bit timestamp format and writes the resulting bytes
	 * into the buffer starting at the given offset.
	 *
	 * @param ts : time in format {@link System#currentTimeMillis()};
	 * @param buffer : buffer which stores the given timestamp
	 * @param offset : offset value
	 */
	private void writeTimestamp(byte[] buffer, int offset, long ts) {
		// A timestamp of 0 is written as eight zero bytes.
		if (ts == 0) {
			Arrays.fill(buffer, offset, offset + 8, (byte) 0);
			return;
		}

		long seconds = ts/1000;
		long milliseconds = ts-seconds * 1000;

		seconds += NTP_EPOCH_OFFSET_SECONDS;

		// writing timestamp seconds value
		buffer[offset++] = (byte)(seconds >> 24);
		buffer[offset++] = (byte)(seconds >> 16);
		buffer[offset++] = (byte)(seconds >> 8);
		buffer[offset++] = (byte)(seconds >> 0);

		// writing timestamp fraction
		long fraction = milliseconds * 0x100000000L / 1000;
		buffer[offset++] = (byte)(fraction >> 24);
		buffer[offset++] = (byte)(fraction >> 16);
		buffer[offset++] = (byte)(fraction >> 8);

		// last fraction byte is random
		buffer[offset++] = (byte)(Math.random() * 255.0);
	}

	/**
	 * Sends NTP request packet to given host and processes responses
	 *
	 * @param ntpHost : ntp host
	 * @param timeout : sntp connection timeout
	 * @return : true for success
	 */
	public boolean requestTime(String ntpHost, int timeout) {
		DatagramSocket socket = null;
		try {

			InetAddress address = InetAddress.getByName(ntpHost);
			socket = new DatagramSocket();
			socket.setSoTimeout(timeout);

			byte[] buffer = new byte[PACKET_SIZE];
			DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

			// Create a new NTP packet
			buffer[0] = NTP_VERSION << 3 | PACKET_MODE_CLIENT;

			// Record the current time
			long requestTicks = System.currentTimeMillis();
			long requestTime = SystemClock.elapsedRealtime();

			writeTimestamp(buffer, TRANSMIT_TIMESTAMP_OFFSET, requestTicks);

			socket.send(request);

			DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			socket.receive(response);

			long responseTime = SystemClock.elapsedRealtime();

			long responseRequestDelta = responseTime - requestTime;
			long responseTicks = requestTicks + responseRequestDelta;

			byte leap = (byte)((buffer[0] >> 6) & 0x3);
			byte mode = (byte)(buffer[0] & 0x7);
			int stratum = buffer[1] & 0xff;

			long originateTime = readTimestamp(buffer, ORIGINATE_TIMESTAMP_OFFSET);
			long receiveTime = readTimestamp(buffer, RECEIVE_TIMESTAMP_OFFSET);
			long transmitTime = readTimestamp(buffer, TRANSMIT_TIMESTAMP_OFFSET);

			validateHeader(leap, mode, stratum, transmitTime);

	 		long totalDelay = responseRequestDelta - (transmitTime - receiveTime);
			long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2;

			AdLog.logDebugMessage(TimeSyncManager.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 100) + address.toString() + StringDecoder.decodeAndDecrypt(new byte[]{}, 208) + totalDelay);
			AdLog.logDebugMessage(TimeSyncManager.TAG, NativeStringDecoder.decodeString(new byte[]{}, 161) + totalDelay + StringDecoder.decodeAndDecrypt(new byte[]{}, 126) + clockOffset + StringDecoder.decodeAndDecrypt(new byte[]{}, 77));

			// saving current offset values
			this.clockOffset = clockOffset;
			this.correctedTime = responseTicks + clockOffset;
			this.receiveElapsedRealtime = responseTime;
			this.roundTripDelay = totalDelay;

			return true;

		} catch (Exception e) {
			if (DEBUG_ENABLED) {
				AdLog.logDebugMessage(TimeSyncManager.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 94) + ntpHost + NativeStringDecoder.decodeString(new byte[]{}, 12)+ e.getMessage());
			}
			return false;
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	/**
	 * Tells if the given host url resolves
	 *
	 * @param host : the host which should undergo validation
	 * @return : true if {@link InetAddress#getByName(String)} returns successfully
	 */
	public boolean isHostResolvable(String host) {
		try {
			InetAddress address = InetAddress.getByName(host);

			if (address != null) {
				return true;
			}
		} catch (UnknownHostException invalidHostException) {
			return false;
		}

		return false;
	}

	/**
	 * Fetches round trip delay after sync
	 * @return : long value - roundtrip delay
	 */
	public long getRoundTripDelay() {
		return roundTripDelay;
	}

	/**
	 * fetches corrected time after sync
	 * @return : long value - corrected time
	 */
	public long getCorrectedTime() {
		return correctedTime;
	}

	/**
	 * Fetches elapsed real time after synced
	 * @return : long value - elapsed real time
	 */
	public long getReceiveElapsedRealtime() {
		return receiveElapsedRealtime;
	}

	/**
	 * fetches clock offset
	 * @return : long - value clock offset
	 */
	public long getClockOffset() {
		return clockOffset;
	}
}
