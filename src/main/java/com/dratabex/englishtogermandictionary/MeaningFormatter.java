package com.dratabex.englishtogermandictionary;

/**
 * Gives a meaning for display. The dictionary ships its meanings plain, so the meaning is returned
 * as it is stored, whatever key is passed.
 */
public class MeaningFormatter {

    public static String format(String meaning, String key) {
        return meaning;
    }
}
