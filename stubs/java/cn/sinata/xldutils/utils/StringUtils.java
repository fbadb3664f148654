// Stand-in for cn.sinata.xldutils.utils.StringUtils (not served by any registry): string and phone-number helpers.
package cn.sinata.xldutils.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 13812345678 shows as 138****5678; anything shorter than 7 characters is returned as it is.
     */
    public static String hidePhoneNumber(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
