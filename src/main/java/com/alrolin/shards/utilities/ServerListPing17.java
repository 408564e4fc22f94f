/*
 * Opens a TCP socket to one address and port, sends the handshake and status request, and keeps
 * the player count, player limit and message of the day parsed from the JSON reply. The
 * constructor only stores the target. fetchData does all the network work and must run before the
 * getters return anything other than their defaults.
 */
package com.alrolin.shards.utilities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * Minecraft 1.7+ status ping: a handshake and a status request, each framed by a VarInt length,
 * answered by one packet holding the server's status as JSON. fetchData throws on any failure.
 */
public class ServerListPing17 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String address;
    private int port;
    /**
     * Given in milliseconds, as Socket takes it; zero means waiting without limit.
     */
    private int timeout;

    /**
     * Filled by fetchData; these stay null and 0 until a fetch has parsed them.
     */
    private String motd;
    private int maxPlayers;
    private int playersOnline;

    public ServerListPing17(String address, int port, int timeout) {
        this.address = address;
        this.port = port;
        this.timeout = timeout;
    }

    public void fetchData() throws IOException {
        Socket socket = new Socket();
        try {
            // The timeout covers both the connect and every read.
            socket.setSoTimeout(timeout);
            socket.connect(new InetSocketAddress(address, port), timeout);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());

            // Handshake: packet 0x00, protocol version, host, port, next state 1 (status).
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream handshake = new DataOutputStream(bytes);
            writeVarInt(handshake, 0x00);
            writeVarInt(handshake, 47);
            byte[] host = address.getBytes(UTF_8);
            writeVarInt(handshake, host.length);
            handshake.write(host);
            // writeShort sends the low 16 bits big-endian, so ports above 32767 still go out as
            // the right two bytes.
            handshake.writeShort(port);
            writeVarInt(handshake, 1);
            // The handshake is built in a buffer first because its VarInt length must come before
            // it on the wire.
            writeVarInt(out, bytes.size());
            out.write(bytes.toByteArray());

            // Status request: an empty packet 0x00.
            writeVarInt(out, 1);
            writeVarInt(out, 0x00);
            out.flush();

            // This first VarInt is the length of the whole response packet and is not needed,
            // since the JSON carries its own length.
            readVarInt(in);
            if (readVarInt(in) != 0x00) {
                throw new IOException("Invalid status response packet");
            }
            // Byte length of the UTF-8 JSON. readFully then blocks until all of it arrives, or
            // throws if the stream ends or the read times out.
            int length = readVarInt(in);
            if (length <= 0) {
                throw new IOException("Invalid status response length");
            }
            byte[] json = new byte[length];
            in.readFully(json);

            JsonObject status = new JsonParser().parse(new String(json, UTF_8)).getAsJsonObject();
            JsonObject players = status.getAsJsonObject("players");
            playersOnline = players.get("online").getAsInt();
            maxPlayers = players.get("max").getAsInt();
            // The description is a plain string, or a chat object whose text is taken.
            JsonElement description = status.get("description");
            if (description.isJsonObject()) {
                motd = description.getAsJsonObject().get("text").getAsString();
            } else {
                motd = description.getAsString();
            }
        } finally {
            // Closes the socket whether fetchData succeeds or throws.
            socket.close();
        }
    }

    public String getMotd() {
        return motd;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getPlayersOnline() {
        return playersOnline;
    }

    /**
     * Reads 7 bits per byte, lowest group first, while the top bit is set. For example, bytes 0xAC
     * 0x02 give 44 | 2 << 7 = 300. A sixth byte pushes shift past 35 and throws.
     */
    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = in.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) {
                throw new IOException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return value;
    }

    /**
     * Writes the same encoding in reverse. Because >>> shifts in zeros, negative values end after
     * five bytes; 300 becomes 0xAC 0x02.
     */
    private static void writeVarInt(DataOutputStream out, int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }
}
