/*
 * Formats character strings into fixed patterns: each # takes one input character, and any other
 * mask character is copied as is. mask applies a pattern once. insert returns a TextWatcher that
 * strips the EditText back to raw characters with unmask on each change, reapplies the pattern,
 * and writes the result back with the caret at the end. unmask and isASign cover the same seven
 * separators, and the deletion logic relies on that.
 */
package br.com.rennevel.vmcard.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class Mask {

    /**
     * Removes dots, hyphens, slashes, parentheses, spaces and commas; every other character,
     * letters included, is kept.
     */
    public static String unmask(String s) {
        return s.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "")
                .replaceAll("[)]", "").replaceAll(" ", "").replaceAll(",", "");
    }

    public static String DATA_MASK = "##/##/####";
    public static String CELULAR_MASK = "(##) #####-####";
    public static String CPF_MASK = "###.###.###-##";
    public static String CEP_MASK = "#####-###";

    /**
     * Stops at the first # with no input left, so a literal right after the last input character
     * is still added. For example, mask(CPF_MASK, "1234") gives "123.4" and mask(CEP_MASK,
     * "12345") gives "12345-". Input longer than the mask is cut off.
     */
    public static String mask(String mask, String text){
        String maskared = "";
        int i = 0;
        for (char m : mask.toCharArray()) {
            if (m != '#') {
                maskared += m;
                continue;
            }
            try {
                maskared += text.charAt(i);
                i++;
            } catch (Exception e) {
                break;
            }
        }
        return maskared;
    }

    public static TextWatcher insert(final String mask, final EditText ediTxt) {
        return new TextWatcher() {
            boolean isUpdating;
            String old = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = Mask.unmask(s.toString());
                String mascara = "";
                // setText below fires this method again; that nested call only records the new raw
                // text as old and clears the flag.
                if(isUpdating) {
                    old = str;
                    isUpdating = false;
                } else {
                    int i = 0;
                    char[] maskChars = mask.toCharArray();
                    int maskLength = maskChars.length;

                    for(int k = 0; k < maskLength; ++k) {
                        char m = maskChars[k];
                        if(m != '#') {
                            // While deleting, the loop stops once the input is used up instead of
                            // adding a trailing separator, because charAt(i) then throws and ends
                            // it.
                            if(i != str.length() || str.length() >= old.length()) {
                                mascara = mascara + m;
                                continue;
                            }
                        }

                        try {
                            mascara = mascara + str.charAt(i);
                        } catch (Exception e) {
                            break;
                        }

                        ++i;
                    }

                    if(mascara.length() > 0) {
                        char m = mascara.charAt(mascara.length() - 1);
                        boolean removedSign = false;

                        // a deleted separator also removes the character before it
                        while(isASign(m) && str.length() == old.length()) {
                            mascara = mascara.substring(0, mascara.length() - 1);
                            removedSign = true;
                            if(mascara.length() == 0) {
                                break;
                            }
                            m = mascara.charAt(mascara.length() - 1);
                        }

                        // Example with CEP_MASK: deleting the hyphen from "12345-" leaves raw
                        // "12345", the same length as old. The rebuilt "12345-" therefore loses
                        // its hyphen and then the 5, giving "1234".
                        if(mascara.length() > 0 && removedSign) {
                            mascara = mascara.substring(0, mascara.length() - 1);
                        }
                    }

                    isUpdating = true;
                    ediTxt.setText(mascara);
                    ediTxt.setSelection(mascara.length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
    }

    public static boolean isASign(char m){
        return m == '.' || m == '-' || m == '/' || m == '(' || m == ')' || m == ',' || m == ' ';

    }

}
