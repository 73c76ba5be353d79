// Stand-in for Minecraft's PlayerList: players join, leave and respawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public void method_14570(class_2535 connection, class_3222 player, class_8792 cookie) { players.add(player); }

    public void method_14611(class_3222 player) { players.remove(player); }

    public class_3222 method_14556(class_3222 player, boolean keepInventory, class_1297.class_5529 reason) {
        // The new player copies nothing from the old, unlike the game.
        class_3222 respawned = new class_3222((class_3218) player.method_37908());
        players.set(players.indexOf(player), respawned);
        return respawned;
    }

    public List<class_3222> method_14571() { return players; }
}
