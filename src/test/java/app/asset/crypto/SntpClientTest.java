/*
 * Runs a one-shot SNTP responder on loopback UDP port 123 that answers one hour ahead, and checks
 * SntpClient's clock offset. A second reply carries leap indicator 3, meaning not synchronised,
 * and must be refused.
 */
package app.asset.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SNTP against a server on this machine (port 123) that runs one hour ahead. */
@RunWith(RobolectricTestRunner.class)
public class SntpClientTest {
    private static final long HOUR = 3_600_000L;

    private static Thread serve(DatagramSocket socket, int leap) {
        Thread t = new Thread(() -> {
            try {
                byte[] buf = new byte[48];
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                byte[] reply = new byte[48];
                // Byte 0 packs the leap indicator into the top two bits, version 3, and mode 4, a
                // server reply.
                reply[0] = (byte) (leap << 6 | 3 << 3 | 4);
                reply[1] = 1;
                // The client's transmit timestamp, bytes 40 to 47, is copied into the originate
                // field at 24, so the reply matches the request.
                System.arraycopy(buf, 40, reply, 24, 8);
                // NTP counts seconds from 1900, which is 2208988800 seconds before the Unix epoch.
                long secs = (System.currentTimeMillis() + HOUR) / 1000 + 2208988800L;
                // Receive and transmit timestamps both get the big-endian seconds, and their
                // fraction bytes stay zero.
                for (int off : new int[] {32, 40}) {
                    for (int i = 0; i < 4; i++) reply[off + i] = (byte) (secs >> (24 - 8 * i));
                }
                socket.send(new DatagramPacket(reply, 48, p.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        t.start();
        return t;
    }

    @Test
    public void theOffsetFollowsTheServerAndAnUnsyncedServerIsRefused() throws Exception {
        try (DatagramSocket socket = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"))) {
            SntpClient client = new SntpClient();
            serve(socket, 0);
            assertTrue(client.requestTime("127.0.0.1", 3000));
            // Whole-second timestamps allow a two-second tolerance.
            assertTrue(Math.abs(client.getClockOffset() - HOUR) < 2000);

            serve(socket, 3);
            assertFalse(new SntpClient().requestTime("127.0.0.1", 3000));
        }
    }
}
