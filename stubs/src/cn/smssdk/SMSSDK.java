// Stand-in for SMSSDK (not served): only the country-code table of its country picker.
package cn.smssdk;

public class SMSSDK {
    /** Country id, name, dialling code. */
    private static final String[][] COUNTRIES = {
            {"1", "China", "86"}, {"2", "Hong Kong", "852"}, {"3", "Macau", "853"}, {"4", "Taiwan", "886"},
            {"5", "United States", "1"}, {"6", "Canada", "1"}, {"7", "United Kingdom", "44"}, {"8", "Germany", "49"},
            {"9", "France", "33"}, {"10", "Japan", "81"}, {"11", "South Korea", "82"}, {"12", "Singapore", "65"},
            {"13", "Australia", "61"}, {"14", "India", "91"}, {"15", "Russia", "7"}, {"16", "Brazil", "55"},
    };

    /** {name, dialling code} of the country with this id, or null. */
    public static String[] getCountry(String id) {
        for (String[] country : COUNTRIES) {
            if (country[0].equals(id)) {
                return new String[]{country[1], country[2]};
            }
        }
        return null;
    }
}
