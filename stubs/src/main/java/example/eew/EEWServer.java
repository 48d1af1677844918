// Stand-in for the EEW socket.io server (N.eew.server.example:13000): answers the plug-in's login and KA,
// and relays each line typed on its input, "EVENT VALUE VALUE ...", to every client as that event.
package example.eew;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

public class EEWServer extends SocketIOServer {

    // logged-in clients by the ip and port that they sent
    private final Map<String, SocketIOClient> logins = new ConcurrentHashMap<>();

    public EEWServer(int port) {
        super(config(port));
        Class<?>[] login = new Class<?>[9];
        Arrays.fill(login, Object.class);
        addMultiTypeEventListener("login", (client, data, ack) -> login(client, data.getArgs()), login);
        addEventListener("KA", Object.class, (client, data, ack) -> client.sendEvent("KA", 0));
        addDisconnectListener(client -> logins.values().remove(client));
    }

    private static Configuration config(int port) {
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        return config;
    }

    // os, version, main, authors, website, name, ip, port, host
    private void login(SocketIOClient client, List<Object> args) {
        System.out.println("login " + args);
        SocketIOClient earlier = logins.put(args.get(6) + ":" + args.get(7), client);
        if (earlier != null) {
            earlier.sendEvent("KA", 1);
        }
        client.sendEvent("login", args.get(5) + " " + args.get(1));
        getBroadcastOperations().sendEvent("info", "ログイン中のクライアント：" + logins.size());
    }

    public void send(String line) {
        String[] words = line.split(" ");
        getBroadcastOperations().sendEvent(words[0], (Object[]) Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws IOException {
        EEWServer server = new EEWServer(args.length > 0 ? Integer.parseInt(args[0]) : 13000);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            server.send(line);
        }
        server.stop();
    }
}
