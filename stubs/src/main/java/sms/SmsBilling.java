/*
 * Stand-in for the operator's SMS billing, which no machine here can reach. It prints each
 * message, keeps it in sent, and answers paid: false unless a test's own call sets it.
 */
package sms;

public class SmsBilling {
    public static boolean paid;
    /** Each message sent, as {number, text}, oldest first. */
    public static String[][] sent = new String[0][];

    public static boolean send(String number, String text) {
        System.out.println(new StringBuffer("SMS to ").append(number).append(": ").append(text));
        String[][] all = new String[sent.length + 1][];
        System.arraycopy(sent, 0, all, 0, sent.length);
        all[sent.length] = new String[]{number, text};
        sent = all;
        return paid;
    }
}
