// The stand-in host: plays the game for one local world in one process (server, client, players).
package host;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class Host {
    /** The overworld and the dimensions the gods name. */
    public static final String[] DIMENSIONS = {
            "minecraft:overworld", "minecraft:the_nether", "minecraft:the_end", "deeperdarker:otherside",
            "minecells:prison", "paradise_lost:paradise_lost", "edenring:edenring"};
    /** The core mod's advancements that unlock the gods at the shrine. */
    public static final String[] CORE_ADVANCEMENTS = {
            "resurgence-core:edicts/otherside", "resurgence-core:edicts/the_prison", "resurgence-core:edicts/paradise",
            "resurgence-core:level/level_35", "resurgence-core:edicts/aethara", "resurgence-core:story/glassocean"};

    private static boolean modsInitialized;

    public final MinecraftServer server;
    public final class_310 client;
    public final class_3222 player;
    /** Everything the local player was shown: chat, action bar and opened screens, as text. */
    public final List<String> shown = new ArrayList<>();

    private class_437 lastScreen;

    /** Runs the entrypoints once per process, starts a fresh server and client, and connects the player. */
    public static Host boot(String playerName) {
        if (!modsInitialized) {
            modsInitialized = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                    .forEach(ClientModInitializer::onInitializeClient);
        }
        return new Host(playerName);
    }

    private Host(String playerName) {
        server = new MinecraftServer();
        for (String dimension : DIMENSIONS)
            server.addWorld(class_5321.method_29179(class_7924.field_41223, new class_2960(dimension)));
        for (String advancement : CORE_ADVANCEMENTS)
            server.method_3851().add(new class_2960(advancement));
        client = new class_310(server);
        player = join(playerName);
        player.permissionLevel = 4;
        player.messageListener = text -> shown.add(text.getString());
        class_3218 world = server.method_30002();
        client.field_1687 = new class_638(world.method_27983());
        client.field_1724 = new class_746(client.field_1687, player.method_5667(), playerName);
        server.method_3760().connect(player);
    }

    /** Creates another server player in the overworld; {@link #connect} joins it. */
    public class_3222 join(String name) {
        return new class_3222(server, server.method_30002(), name);
    }

    public class_3222 connect(String name) {
        class_3222 other = join(name);
        server.method_3760().connect(other);
        return other;
    }

    /** Ticks server and client, and renders a frame, {@code ticks} times. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
            client.render();
            if (client.field_1755 != lastScreen) {
                lastScreen = client.field_1755;
                if (lastScreen != null) shown.add(screenText());
            }
        }
    }

    /** Runs a command as the local player (a leading slash is optional) and ticks once. */
    public List<String> run(String command) {
        return runAs(player, command);
    }

    public List<String> runAs(class_3222 who, String command) {
        int from = who.messages.size();
        server.getCommandManager().method_44252(who.method_5671(), command);
        tick(1);
        List<String> out = new ArrayList<>();
        for (class_2561 text : who.messages.subList(from, who.messages.size())) out.add(text.getString());
        return out;
    }

    /** The text the current screen shows, as rendered in the last frame. */
    public String screenText() {
        return client.field_1755 == null ? "" : String.join("\n", client.lastFrame.texts);
    }

    /** Presses a key binding once and ticks, so the client's tick handlers see the press. */
    public void press(class_304 key) {
        key.press();
        tick(1);
    }

    /** Presses the button of the current screen whose text starts with {@code label}. */
    public void click(String label) {
        for (Object child : client.field_1755.method_25396()) {
            if (child instanceof class_4185 button && button.method_25369().getString().startsWith(label)) {
                button.method_25306();
                tick(1);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + label + " on " + client.field_1755);
    }

    /** Gives the item to both sides' main hand. */
    public void hold(class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
        client.field_1724.method_6122(class_1268.field_5808, stack.method_7972());
    }

    /** Uses the held item on both sides, as the game does. */
    public void useItem() {
        client.field_1724.method_6047().method_7909().method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        player.method_6047().method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
        tick(1);
    }

    /** Places a block as the player would: the state is set and the block's onPlaced runs. */
    public void place(class_2248 block, class_2338 pos) {
        class_1937 world = player.method_37908();
        world.method_8501(pos, block.method_9564());
        block.method_9567(world, pos, block.method_9564(), player, class_1799.field_8037);
        tick(1);
    }

    /** Uses a block as {@code who} would, on the server side. */
    public void useBlock(class_3222 who, class_2338 pos) {
        class_1937 world = who.method_37908();
        world.method_8320(pos).method_26204().method_9534(world.method_8320(pos), world, pos, who, class_1268.field_5808,
                new class_3965(pos));
        tick(1);
    }

    /** Disconnects the local player. */
    public void disconnect() {
        server.method_3760().disconnect(player);
    }

    /** Crafts the stack as the crafting result slot does: the item's craft callback runs for the player. */
    public class_1799 craft(class_1799 stack) {
        stack.method_7909().method_7843(stack, player.method_37908(), player);
        tick(1);
        return stack;
    }

    /** Moves a player to another dimension of the server, as a portal does, keeping its position. */
    public void travel(class_3222 who, String dimension) {
        who.method_14251(server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(dimension))),
                who.method_23317(), who.method_23318(), who.method_23321(), who.yaw, who.pitch);
    }

    /** Eats one of the food stack as the player, as the game does when eating finishes. */
    public void eat(class_1799 stack) {
        player.method_18866(player.method_37908(), stack);
        tick(1);
    }
}
