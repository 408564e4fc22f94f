// Stand-in for a backend Minecraft game server behind the proxy (a game server is not rebuilt):
// it answers the 1.7+ status ping on a loopback port with an online count, a max and a MOTD, and
// nothing else. Console starts, changes and stops these with its backend word.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import com.google.gson.JsonObject;

public class GameServer implements Closeable {
    private final ServerSocket socket;
    private volatile String status;

    /** Port 0 takes a free port from the machine. */
    public GameServer(int port, int online, int max, String motd) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        setStatus(online, max, motd, false);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "Game server " + getPort());
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** The MOTD goes out as a chat object with its text, or as a plain string. */
    public void setStatus(int online, int max, String motd, boolean plainMotd) {
        JsonObject version = new JsonObject();
        version.addProperty("name", "1.8.8");
        version.addProperty("protocol", 47);
        JsonObject players = new JsonObject();
        players.addProperty("max", max);
        players.addProperty("online", online);
        JsonObject json = new JsonObject();
        json.add("version", version);
        json.add("players", players);
        if (plainMotd) {
            json.addProperty("description", motd);
        } else {
            JsonObject description = new JsonObject();
            description.addProperty("text", motd);
            json.add("description", description);
        }
        status = json.toString();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(2000);
                answer(new DataInputStream(client.getInputStream()), new DataOutputStream(client.getOutputStream()));
            } catch (IOException ex) {
                // The client went away, or the server was closed.
            }
        }
    }

    /** After the handshake: a status request (0x00) gets the status; a ping (0x01) is echoed. */
    private void answer(DataInputStream in, DataOutputStream out) throws IOException {
        // The handshake is read but not checked, so a login attempt gets the same answers as a
        // status ping.
        readPacket(in);
        while (true) {
            byte[] packet = readPacket(in);
            if (packet.length > 0 && packet[0] == 0x00) {
                byte[] json = status.getBytes("UTF-8");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream response = new DataOutputStream(bytes);
                writeVarInt(response, 0x00);
                writeVarInt(response, json.length);
                response.write(json);
                writeVarInt(out, bytes.size());
                out.write(bytes.toByteArray());
            } else {
                writeVarInt(out, packet.length);
                // A real server closes after echoing the ping; here the connection stays open
                // until the client leaves or 2 s pass without data.
                out.write(packet);
            }
            out.flush();
        }
    }

    private static byte[] readPacket(DataInputStream in) throws IOException {
        byte[] packet = new byte[readVarInt(in)];
        in.readFully(packet);
        return packet;
    }

    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = in.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("VarInt too long");
    }

    private static void writeVarInt(DataOutputStream out, int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }
}
