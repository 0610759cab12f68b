package common;

import com.ralverel.app.MorseCodeActivity;

// Builds the Morse table a pair at a time: registers the character's code, hands on the next character.
public final class MorseTable {
    private MorseTable() {
    }

    public static char registerThen(String code, char character, char next) {
        MorseCodeActivity.MorseCoder.register(character, code);
        return next;
    }
}
