/*
 * Sells nine paid game items through the BillingScreen it extends. init loads the screen's texts,
 * builds a nine-row item table and passes it to showPurchaseDialog. That method picks a service
 * number and pay code by the configured channel, builds the confirmation prompt from the price in
 * the row at itemIndex, and opens the purchase window. After payment, onPurchaseSuccess applies
 * the item at the same itemIndex to player, party or battle state, adds 2 to the purchase score
 * and opens a follow-up panel.
 */
package com.game.shop.purchase;

import com.game.shop.billing.BillingScreen;
import com.game.shop.config.ChannelConfig;
import com.game.shop.core.GameContext;
import com.game.shop.data.ItemData;
import com.game.shop.menu.FollowUpPanel;
import com.game.shop.player.Inventory;
import com.game.shop.player.PlayerData;

/**
 * Valid item indices run from 0 to 8, matching the length of every lookup array here and of both
 * tables built in init.
 */
public class ItemShopScreen extends BillingScreen {
    final String one = "1";
    final String two = "2";
    final String three = "3";
    final String four = "4";
    /**
     * Parallel per-item lookups read by showPurchaseDialog: position n in each array belongs to
     * item n. Adding an item means extending every array and both tables together.
     */
    static String[] flags = {"true", "true", "false", "false", "true", "false", "true", "true", "false"};
    static String[] cmccCodes = {"013", "010", "011", "012", "014", "015", "016", "008", "017"};
    static String[] ltCodes = {"001", "002", "003", "004", "005", "006", "007", "008", "009"};
    static String[] dmCodes = {"000", "001", "002", "003", "004", "005", "006", "007", "008"};
    /**
     * Public item names; the pay codes of two channel branches embed them.
     */
    public static String[] itemNames = {"兑换银两", "神赋丸", "龙舞九天", "妙手空空", "原地复活",
            "双倍经验", "连升5级", "灭魂九天", "激活正版"};
    static String[] prices = {"5.0", "5.0", "10.0", "4.0", "3.0", "4.0", "4.0", "1.0", "2.0"};
    static String[] priceCodes = {"5", "5", "10", "4", "3", "4", "4", "1", "2"};
    static String[] channelIds = {"140515035063", "140515035064", "140515035065", "140515035066",
            "140515035067", "140515035068", "140515035069", "140515035070", "140515035071"};
    static String[] hexIds = {
            "FDAAC4257EFA3613E0430100007F9FF1", "FDAAC4257EFB3613E0430100007F9FF1",
            "FDAAC4257EFC3613E0430100007F9FF1", "FD972F2255ED4854E0430100007F0222",
            "FD972F2255EE4854E0430100007F0222", "FD972F2255EF4854E0430100007F0222",
            "FD972F2255F04854E0430100007F0222", "FD972F2255F14854E0430100007F0222",
            "FD972F2255F24854E0430100007F0222"};

    /**
     * Hands all four arguments straight to BillingScreen; j and k are used only there.
     */
    public ItemShopScreen(GameContext parentScreen, int itemIndex, int j, int k) {
        super(parentScreen, itemIndex, j, k);
    }

    /**
     * Compares ChannelConfig.channel against four channel names, and any other value falls to the
     * last branch. Pay code parts are joined with ":::", so itemIndex 6 on the fourth branch gives
     * 连升5级:::4:::007:::140515035069.
     */
    private void showPurchaseDialog(String[][] items) {
        if (ChannelConfig.channel.equals("CMCC")) {
            serviceNumber = "110";
            payCode = (new StringBuffer("true:::")).append(flags[itemIndex]).append(":::")
                    .append(cmccCodes[itemIndex]).toString();
        } else if (ChannelConfig.channel.equals("TY")) {
            serviceNumber = "10086";
            payCode = new StringBuffer(hexIds[itemIndex]).append(":::").
                    append(itemNames[itemIndex]).append(":::").append(prices[itemIndex]).toString();
        } else if (ChannelConfig.channel.equals("DM")) {
            serviceNumber = "10086";
            payCode = dmCodes[itemIndex];
        } else if (ChannelConfig.channel.equals("LT")) {
            serviceNumber = "110";
            payCode = new StringBuffer(itemNames[itemIndex]).append(":::").
                    append(priceCodes[itemIndex]).append(":::").
                    append(ltCodes[itemIndex]).append(":::").
                    append(channelIds[itemIndex]).toString();
        } else {
            // The fallback pay code is column 3 of the row, so it follows whichever table init
            // chose.
            payCode = items[itemIndex][3];
            serviceNumber = "10086";
        }
        // The prompt price is the row's column 0, not the prices array; for row 0 of the default
        // table the prompt reads 只需支付5元，请您确认是否购买？.
        String message = (new StringBuffer("只需支付")).append(items[itemIndex][0])
                .append("元，请您确认是否购买？").toString();
        openPurchaseWindow(items[itemIndex], 3, message, 1, 9);
    }

    /**
     * True when any counted member is above level 60. A memberCount of 0 or above 3 yields false,
     * and members beyond the count are never read.
     */
    private boolean hasOverLevel60() {
        return game.party.memberCount() == 1 ? PlayerData.levelOf(game.party.member1) > 60
                : game.party.memberCount() == 2 ? PlayerData.levelOf(game.party.member1) > 60 || PlayerData.levelOf(game.party.member2) > 60
                : game.party.memberCount() == 3
                && (PlayerData.levelOf(game.party.member1) > 60 || PlayerData.levelOf(game.party.member2) > 60
                || PlayerData.levelOf(game.party.member3) > 60);
    }

    private void openFollowUpPanel() {
        (new FollowUpPanel(game)).show();
    }

    @Override
    public void init() {
        // Loads the screen's fixed texts under the key smsData13 before the dialog is built.
        loadMessages("smsData13", new String[]{"<服务>", "状态", "共需发送", "已成功发送", "条，还需发送", "条。", "(=^_^=)*发送成功！*", "%>_<%*发送失败！", "╮(－_－)╭*发送已取消！", "+请您及时存档，以免发生丢失。#", "发送中..."});
        // Each row is {prompt price, description, success text, fallback pay code}. Both tables
        // are rebuilt on every init call, so the warning appended below never stacks up across
        // visits.
        String[][] items = {
                {"5", "一分钱难倒英雄汉，一次兑换十万银两，从此不再为钱发愁！", "获得十万银两。", "30000900958801"},
                {"8", "神奇秘药神赋丸，通过内服可直接增加五万魂力！并且一次购买就能获得三个，共计十五万魂力任您随意分配！", "获得三个神赋丸。", "30000900958802"},
                {"10", "特殊技能+龙舞九天#，习得后获得在空中飞行的能力！飞行时移动速度加快一倍，无视地图阻挡并且不会遇敌！", "+龙舞九天#购买成功。*请按+B#键使用。*重新开始游戏此功能默认开通，不再需要付费。", "30000900958803"},
                {"4", "特殊技能+妙手空空#，习得后即可开启全部宝箱！", "妙手空空学习成功！*重新开始游戏此功能默认开通，不再需要付费。", "30000900958804"},
                {"0.1", "怎么能够倒在这里？重新起来战斗吧！所有人物原地复活，体力内力全部加满，并立刻获得当前战斗的胜利！", "原地复活成功！", "30000900958805"},
                {"7", "特殊技能“双倍经验”可以使您在战斗胜利后获得双倍的经验奖励！", "双倍经验开启成功！*重新开始游戏此功能默认开通，不再需要付费。", "30000900958806"},
                {"6", "想要体验瞬间提升等级的快感吗？来试试特殊技能+连升5级#吧！当前队伍中所有人物同时连升5级！(+提示:#65级为满级，满级后不能再升级。)", "连升5级成功！", "30000900958807"},
                {"1", "使用至尊秘法+灭魂九天#，立刻秒杀一切敌人！", "灭魂九天使用成功！", "30000900958808"},
                {"2", "伊人若去，世上再无所爱！不要让刹那的犹豫成为你心中永远的痛！拿起手中的剑，拯救她！保护她！冲冠一怒为红颜，成就一代英雄传奇！后续剧情全部开启。", "剧情开启成功！*灭魂九天功能开放！*重新开始游戏此功能默认开通，不再需要付费。", "30000900958809"}};
        String[][] altItems = {{"6", "一分钱难倒英雄汉，一次兑换十万银两，从此不再为钱发愁！", "获得十万银两。", "30000900958801"},
                {"10", "神奇秘药神赋丸，通过内服可直接增加五万魂力！并且一次购买就能获得三个，共计十五万魂力任您随意分配！", "获得三个神赋丸。", "30000900958802"},
                {"8", "特殊技能+龙舞九天#，习得后获得在空中飞行的能力！飞行时移动速度加快一倍，无视地图阻挡并且不会遇敌！", "+龙舞九天#购买成功。*请按+B#键使用。*重新开始游戏此功能默认开通，不再需要付费。", "30000900958803"},
                {"9", "特殊技能+妙手空空#，习得后即可开启全部宝箱！", "妙手空空学习成功！*重新开始游戏此功能默认开通，不再需要付费。", "30000900958804"},
                {"1", "怎么能够倒在这里？重新起来战斗吧！所有人物原地复活，体力内力全部加满，并立刻获得当前战斗的胜利！", "原地复活成功！", "30000900958805"},
                {"12", "特殊技能“双倍经验”可以使您在战斗胜利后获得双倍的经验奖励！", "双倍经验开启成功！*重新开始游戏此功能默认开通，不再需要付费。", "30000900958806"},
                {"4", "想要体验瞬间提升等级的快感吗？来试试特殊技能+连升5级#吧！当前队伍中所有人物同时连升5级！(+提示:#65级为满级，满级后不能再升级。)", "连升5级成功！", "30000900958807"},
                {"2", "使用至尊秘法+灭魂九天#，立刻秒杀一切敌人！只需支付2元，请您确认是否购买？", "灭魂九天使用成功！", "30000900958808"},
                {"0.1", "伊人若去，世上再无所爱！不要让刹那的犹豫成为你心中永远的痛！拿起手中的剑，拯救她！保护她！冲冠一怒为红颜，成就一代英雄传奇！后续剧情全部开启。", "剧情开启成功！*灭魂九天功能开放！*重新开始游戏此功能默认开通，不再需要付费。", "30000900958809"}};
        // One channel value swaps in the alternative table, whose prices differ; every other
        // channel uses the default table.
        String[][] shown = ChannelConfig.channel.equals("MM") ? altItems : items;
        // Without a party the level check is skipped, since hasOverLevel60 reads party members.
        if (null != game.party) {
            if (hasOverLevel60()) {
                // The level-up row of the table the channel shows gets the warning, MM included.
                shown[6][1] = new StringBuffer(shown[6][1]).
                        append("+您当前有人物超过60级，如购买此功能，超过60级的人物将不能完全享受到该项服务。#").toString();
            }
        }
        showPurchaseDialog(shown);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Applies the bought item chosen by itemIndex. An index with no case grants nothing but still
     * raises the score and opens the panel.
     */
    @Override
    public void onPurchaseSuccess() {
        switch (itemIndex) {
            case 0:
                PlayerData.silver += 100000;
                break;
            case 1:
                // Adds three copies of the last entry in ItemData.items, named by its index as a
                // string; with 40 entries that is "39" each time.
                Inventory.addItem(String.valueOf(ItemData.items.length - 1));
                Inventory.addItem(String.valueOf(ItemData.items.length - 1));
                Inventory.addItem(String.valueOf(ItemData.items.length - 1));
                break;
            case 2:
                game.flyUnlocked = true;
                break;
            case 3:
                game.chestUnlocked = true;
                break;
            case 4:
                // Resets the turn, revives every hero, then marks every enemy dead with state 4
                // and flags the battle as won, giving an immediate victory.
                game.battle.turn = 0;
                game.battle.state = 0;
                for (int i = 0; i < game.battle.heroes.length; i++)
                    game.battle.heroes[i].revive();
                game.battle.enemiesCleared = true;
                game.battle.state = 0;
                for (int i = 0; i < game.battle.enemies.length; i++) {
                    game.battle.enemies[i].state = 4;
                    game.battle.enemies[i].dead = true;
                }
                game.battle.won = true;
                break;
            case 5:
                game.doubleExpUnlocked = true;
                break;
            case 6:
                // Five rounds of one level each, and a member already at maxLevel is skipped. A
                // member four levels short of the cap gains four levels and then stops. Members 2
                // and 3 are touched only when memberCount covers them.
                for (int i = 0; i < 5; i++) {
                    if (PlayerData.levelOf(game.party.member1) < PlayerData.maxLevel)
                        PlayerData.levelUp(game.party.member1);
                    if (game.party.memberCount() > 1 && PlayerData.levelOf(game.party.member2) < PlayerData.maxLevel)
                        PlayerData.levelUp(game.party.member2);
                    if (game.party.memberCount() > 2 && PlayerData.levelOf(game.party.member3) < PlayerData.maxLevel)
                        PlayerData.levelUp(game.party.member3);
                }
                break;
            case 7:
                // The same enemy wipe as case 4, without reviving heroes or resetting the turn.
                game.battle.enemiesCleared = true;
                game.battle.state = 0;
                for (int i = 0; i < game.battle.enemies.length; i++) {
                    game.battle.enemies[i].state = 4;
                    game.battle.enemies[i].dead = true;
                }
                game.battle.won = true;
                break;
            case 8:
                game.storyUnlocked = true;
                break;
        }
        // Runs after every successful purchase, whichever item was bought.
        game.purchaseScore += 2;
        openFollowUpPanel();
    }
}
