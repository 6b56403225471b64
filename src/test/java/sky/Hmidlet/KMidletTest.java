/*
 * Boots the real MIDlet in the MicroEmulator headless host and drives its screens by calling their
 * command listeners directly, then checks the shared static state. The tests depend on each other:
 * later ones reuse the game screen, party and static data left by earlier ones, which is why the
 * order is fixed.
 */
package sky.Hmidlet;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.game.shop.config.ChannelConfig;
import com.game.shop.core.Fighter;
import com.game.shop.core.GameContext;
import com.game.shop.data.ItemData;
import com.game.shop.menu.FollowUpPanel;
import com.game.shop.player.Inventory;
import com.game.shop.player.PlayerData;

import kuleGame.main.GameMidlet;
import sms.SmsBilling;

/**
 * Starts KMidlet once in the emulator's headless host and drives its screens; the tests run in
 * name order, from the start of the game to quitting it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KMidletTest {
    static GameMidlet midlet;

    @BeforeClass
    public static void startInEmulator() {
        // The system class loader lets the test see the same statics as the MIDlet, such as
        // ChannelConfig.channel and SmsBilling.sent. Record stores are kept in memory, and JAD
        // properties come from KMidlet.jad.
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
                "--propertiesjad", "KMidlet.jad", "sky.Hmidlet.KMidlet"});
        // Read only after Headless.main, because the GameMidlet constructor sets instance during
        // startup.
        midlet = GameMidlet.instance;
    }

    /** The current screen, once the screen changes asked for so far have been made. */
    static Displayable current() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after pending events, so by the time it fires, earlier setCurrent
        // calls have taken effect; the test fails after waiting 5 seconds.
        Display.getDisplay(midlet).callSerially(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Menu reads only the selection, while GameHost checks for this exact select command by
     * identity.
     */
    static void choose(Displayable list, int index) {
        ((List) list).setSelectedIndex(index, true);
        ((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
    }

    /**
     * A new command matches only listeners that test the command type, as BillingScreen does;
     * GameHost treats it as not a select and returns to the menu.
     */
    static void press(Displayable screen, int commandType) {
        ((CommandListener) screen).commandAction(new Command("", commandType, 1), screen);
    }

    /** Opens the shop window of an item from the game screen. */
    static Form shop(String channel, int item) throws InterruptedException {
        // Set before the row is chosen so that the window opened uses this channel, which test2
        // relies on.
        ChannelConfig.channel = channel;
        choose(midlet.gameHost, item);
        return (Form) current();
    }

    static String text(Form form) {
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            all.append(((StringItem) form.get(i)).getText()).append('\n');
        }
        // (?s) lets the dot cross the newlines that join rows, so any '*', '+' or '#' left
        // anywhere fails.
        assertFalse(all.toString(), all.toString().matches("(?s).*[*+#].*"));
        return all.toString();
    }

    /** The running game, with a party of three at the given levels. */
    static GameContext partyOfThree(int[] levels) {
        GameContext game = (GameContext) midlet.gameHost;
        // Filling member2 and member3 makes memberCount 3, and replacing the levels array sets
        // hero ids 0 to 2 at once.
        game.party.member2 = 1;
        game.party.member3 = 2;
        PlayerData.levels = levels;
        return game;
    }

    @Test
    public void test1StartShowsMenuWithJadChannelAndDataThenTheGame() throws Exception {
        List menu = (List) midlet.menu;
        assertSame(menu, current());
        assertEquals("CMCC", ChannelConfig.channel);
        assertEquals("神赋丸", ItemData.items[ItemData.items.length - 1]);
        assertEquals(1, PlayerData.levelOf(0));
        // The volume starts at index 2; the two presses check that the row text is rewritten each
        // time.
        assertEquals("音量：中", menu.getString(1));
        choose(menu, 1);
        assertEquals("音量：大", menu.getString(1));
        choose(menu, 1);
        assertEquals("音量：关", menu.getString(1));
        midlet.loadMenu(false);
        assertSame(menu, midlet.menu);

        choose(menu, 0);
        List game = (List) midlet.gameHost;
        assertSame(game, current());
        assertEquals("兑换银两", game.getString(0));
        assertEquals("激活正版", game.getString(8));
        // Back returns to the menu, and starting again reuses the same game screen.
        press(game, Command.BACK);
        assertSame(menu, current());
        choose(menu, 0);
        assertSame(game, midlet.gameHost);
        assertSame(game, current());
    }

    @Test
    public void test2EachChannelBillsItsOwnNumberAndCode() throws Exception {
        // Columns: channel, expected service number, expected SMS text and expected price.
        String[][] channels = {
                {"CMCC", "110", "true:::false:::011", "10"},
                {"TY", "10086", "FDAAC4257EFC3613E0430100007F9FF1:::龙舞九天:::10.0", "10"},
                {"DM", "10086", "002", "10"},
                {"LT", "110", "龙舞九天:::10:::003:::140515035065", "10"},
                {"MM", "10086", "30000900958803", "8"},
                {"other", "10086", "30000900958803", "10"}};
        for (int i = 0; i < channels.length; i++) {
            Form window = shop(channels[i][0], 2);
            assertTrue(text(window).contains("只需支付" + channels[i][3] + "元，请您确认是否购买？"));
            // paid is false, so one send is tried and fails, and the last recorded message belongs
            // to this window.
            press(window, Command.OK);
            assertArrayEquals(new String[]{channels[i][1], channels[i][2]},
                    SmsBilling.sent[SmsBilling.sent.length - 1]);
        }
    }

    @Test
    public void test3UnpaidOrCancelledGrantsNothing() throws Exception {
        GameContext game = (GameContext) midlet.gameHost;
        int silver = PlayerData.silver;
        Form window = shop("CMCC", 0);
        assertEquals("<服务>", window.getTitle());
        press(window, Command.OK);
        // The status line for smsCount 1 and sent 0; the purchase grants nothing, so silver is
        // unchanged.
        assertTrue(text(window).contains("共需发送1条。已成功发送0条，还需发送1条。"));
        assertTrue(text(window).contains("发送失败！"));
        assertEquals(silver, PlayerData.silver);
        press(window, Command.BACK);
        assertSame(game, current());

        // Cancel sends nothing, so the recorded count must stay the same.
        int sent = SmsBilling.sent.length;
        window = shop("CMCC", 2);
        press(window, Command.CANCEL);
        assertTrue(text(window).contains("发送已取消！"));
        assertEquals(sent, SmsBilling.sent.length);
        assertFalse(game.flyUnlocked);
        assertEquals(0, game.purchaseScore);
    }

    @Test
    public void test4PaidGrantsEachItemAndShowsFollowUp() throws Exception {
        GameContext game = partyOfThree(new int[]{1, 62, 65});
        Fighter hero = new Fighter();
        hero.dead = true;
        hero.maxHp = 100;
        hero.maxMp = 50;
        Fighter enemy = new Fighter();
        game.battle.heroes = new Fighter[]{hero};
        game.battle.enemies = new Fighter[]{enemy};
        int silver = PlayerData.silver;
        int held = Inventory.items.length;
        // Set only for this test and cleared in finally, so later tests' sends still fail.
        SmsBilling.paid = true;
        try {
            for (int item = 0; item < 9; item++) {
                Form window = shop("CMCC", item);
                press(window, Command.OK);
                assertTrue(text(window).contains("发送成功！"));
                // Item 4 revives the heroes and defeats the enemies; swapping in a fresh enemy and
                // resetting won lets the end check prove that a later item sets them again.
                if (item == 4) {
                    assertTrue(!hero.dead && hero.hp == 100 && hero.mp == 50);
                    assertTrue(enemy.dead && enemy.state == 4 && game.battle.won);
                    enemy = new Fighter();
                    game.battle.enemies = new Fighter[]{enemy};
                    game.battle.won = false;
                }
            }
        } finally {
            SmsBilling.paid = false;
        }
        assertEquals(silver + 100000, PlayerData.silver);
        assertArrayEquals(new String[]{"0", "0", "0"}, Arrays.copyOfRange(Inventory.items, held, Inventory.items.length));
        assertTrue(game.flyUnlocked && game.chestUnlocked && game.doubleExpUnlocked && game.storyUnlocked);
        assertTrue(enemy.dead && enemy.state == 4 && game.battle.won && game.battle.enemiesCleared);
        // Starting from 1, 62 and 65: the first hero rose 5 levels, the second stopped at 65 and
        // the third stayed at 65.
        assertArrayEquals(new int[]{6, 65, 65}, PlayerData.levels);
        assertEquals(18, game.purchaseScore);
        // The last purchase leaves the follow-up panel on screen.
        Displayable panel = current();
        assertTrue(panel instanceof FollowUpPanel);
        assertEquals("银两：" + PlayerData.silver + "\n人物1：6级\n人物2：65级\n人物3：65级", ((Alert) panel).getString());
    }

    @Test
    public void test5Over60WarningOnLevelUpRowOfEveryChannel() throws Exception {
        partyOfThree(new int[]{60, 60, 61});
        assertTrue(text(shop("MM", 6)).contains("您当前有人物超过60级"));
        assertTrue(text(shop("CMCC", 6)).contains("您当前有人物超过60级"));
        // With every hero at 60 the warning disappears, so a level must be above 60 to trigger it.
        PlayerData.levels[2] = 60;
        assertFalse(text(shop("MM", 6)).contains("您当前有人物超过60级"));
        assertFalse(text(shop("CMCC", 6)).contains("您当前有人物超过60级"));
    }

    @Test
    public void test6QuitEndsTheMidlet() throws Exception {
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        // Row 2 calls notifyDestroyed, after which the emulator no longer holds this MIDlet.
        choose(midlet.menu, 2);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
