// Stand-in for the Bukkit server API: the server's console, an op that prints what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
    public final List<String> chat = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        chat.add(message);
        System.out.println(message);
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
