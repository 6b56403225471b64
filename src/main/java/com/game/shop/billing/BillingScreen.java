/*
 * Base form for one SMS purchase. loadMessages supplies the texts and openPurchaseWindow shows the
 * confirm step. commandAction then sends up to smsCount messages to serviceNumber with payCode,
 * which this class never assigns. onPurchaseSuccess runs only when every message went out. Any
 * command other than OK or Back counts as a cancel and calls onCancel. Back is added only after a
 * result and returns to the game screen.
 */
package com.game.shop.billing;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import com.game.shop.core.GameContext;

import kuleGame.main.GameMidlet;
import sms.SmsBilling;

/**
 * The SMS purchase window: asks to confirm, sends the pay code through the carrier and reports
 * the outcome. Texts mark a line break with '*' and a highlight with '+' ... '#'.
 */
public abstract class BillingScreen extends Form implements CommandListener {
    protected GameContext game;
    protected int itemIndex;
    protected String serviceNumber;
    protected String payCode;
    private String[] texts;
    private String[] row;
    private int smsCount;
    private final Command ok = new Command("确定", Command.OK, 1);
    private final Command cancel = new Command("取消", Command.CANCEL, 1);

    public BillingScreen(GameContext parentScreen, int itemIndex, int j, int k) {
        super("");
        game = parentScreen;
        this.itemIndex = itemIndex;
        setCommandListener(this);
    }

    public abstract void init();

    public abstract void onCancel();

    public abstract void onPurchaseSuccess();

    /**
     * texts: title, status label, the four parts of the status line, success, failure,
     * cancelled, the note after success, sending.
     */
    public void loadMessages(String name, String[] texts) {
        this.texts = texts;
    }

    /**
     * loadMessages must have run first, since the title comes from texts; row[1] is the confirm
     * text and row[2] is shown on success.
     */
    public void openPurchaseWindow(String[] row, int i, String message, int smsCount, int j) {
        this.row = row;
        this.smsCount = smsCount;
        setTitle(texts[0]);
        show(row[1]);
        show(message);
        addCommand(ok);
        addCommand(cancel);
        GameMidlet.instance.show(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.BACK) {
            GameMidlet.instance.show(game);
            return;
        }
        removeCommand(ok);
        removeCommand(cancel);
        deleteAll();
        if (c.getCommandType() == Command.OK) {
            show(texts[10]);
            int sent = 0;
            // Sending stops at the first failure, so sent counts only the messages before it; with
            // smsCount 3 and a failing second send, sent is 1 and the third is never tried.
            while (sent < smsCount && SmsBilling.send(serviceNumber, payCode)) {
                sent++;
            }
            deleteAll();
            // With smsCount 1 and sent 0 this reads texts[2], 1, texts[5], texts[3], 0, texts[4],
            // 1, texts[5].
            append(new StringItem(texts[1], new StringBuffer(texts[2]).append(smsCount).append(texts[5])
                    .append(texts[3]).append(sent).append(texts[4]).append(smsCount - sent).append(texts[5])
                    .toString()));
            if (sent == smsCount) {
                show(texts[6]);
                show(row[2]);
                show(texts[9]);
                onPurchaseSuccess();
            } else {
                show(texts[7]);
            }
        } else {
            show(texts[8]);
            onCancel();
        }
        // Every outcome ends with exactly one Back command, so the player can always return to the
        // game.
        addCommand(new Command("返回", Command.BACK, 1));
    }

    /** Appends a text with its line breaks shown and its highlight marks left out. */
    private void show(String text) {
        StringBuffer buffer = new StringBuffer();
        // Example: "+十#元*确认" becomes "十元", a line break, then "确认".
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '*') {
                buffer.append('\n');
            } else if (c != '+' && c != '#') {
                buffer.append(c);
            }
        }
        append(buffer.toString());
    }
}
