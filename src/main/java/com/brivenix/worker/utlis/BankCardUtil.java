package com.brivenix.worker.utlis;

/**
 * 银行卡号
 */
public class BankCardUtil {

    /**
     * bankBin[i] pairs with bankName[i]; both arrays must keep the same length and order.
     */
    private static final String[] bankBin = {"ICBCBTB", "ABCBTB", "CCBBTB", "SPDBB2B",
            "BOCBTB", "CMBBTB", "BOCB2C", "ICBCB2C",
            "CMB", "CCB", "ABC", "SPDB", "CIB", "GDB", "FDB", "HZCBB2C",
            "SHBANK", "NBBANK", "SPABANK", "POSTGC", "abc1003", "abc1004"};

    private static final String[] bankName = {"中国工商银行（B2B）",
            "中国农业银行（B2B)", "中国建设银行（B2B)", "上海浦东发展银行（B2B）",
            "中国银行（B2B)", "招商银行（B2B)", "中国银行",
            "中国工商银行", "招商银行", "中国建设银行", "中国农业银行", "上海浦东发展银行",
            "兴业银行", "广发银行", "富滇银行", "杭州银行", "上海银行", "宁波银行",
            "平安银行", "中国邮政储蓄银行", "visa", "master"};

    /**
     * 获取卡号名称
     *
     * @param card 卡号
     * @return 银行名称，未匹配时返回原卡号，卡号无效时返回空串
     */
    public static String getBankName(String card) {
        String cardRes = "";
        // Null, or a length outside 6..21, gives an empty string.
        if (card == null || card.length() < 6 || card.length() > 21) {
            return cardRes;
        }
        // The card's start is compared with each entry, whatever its length: "ABCBTB1234" maps to
        // bankName[1], "CMB123456" to bankName[8].
        int index = -1;
        // The first match wins, so a longer entry listed before a shorter one it starts with (ABCBTB, ABC) is kept.
        for (int i = 0; i < bankBin.length && index == -1; i++) {
            if (card.startsWith(bankBin[i])) {
                index = i;
            }
        }
        if (index != -1) {
            cardRes = bankName[index];
        } else {
            // Unmatched input is returned unchanged, not as an empty string.
            cardRes = card;
        }
        return cardRes;
    }
}
