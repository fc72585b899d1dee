/*
 * Holds one keypad session in a PinPayload whose parts are each serialized with Gson and encrypted
 * with PinCrypto. initialize picks a random reference resolution, a digit order and a blank key
 * index, and stores the encrypted settings and blank-key bounds. recordTouch scales screen
 * coordinates to the reference resolution and appends each touch as its own ciphertext.
 * getEncryptedPin serializes the whole payload, already-encrypted strings included, and encrypts
 * it again. initialize must run before any other public method, because the payload and settings
 * are null until then.
 */
package com.renvadex.securekeypad.crypto;

import com.google.gson.Gson;
import com.renvadex.securekeypad.data.KeyBounds;
import com.renvadex.securekeypad.data.PinPayload;

import java.security.SecureRandom;

public class PinState {
    private final SecureRandom random = new SecureRandom();
    private Gson serializer;
    private int[] digits;
    private PinPayload payload;
    private PinPayload.KeypadSettings settings;
    private String publicKey;
    private int blankIndex;

    /**
     * The bounds are inclusive. For example, (0, 9) becomes nextInt(10) + 0, which gives 0 to 9.
     */
    private int randomInt(int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * The grid is 4 columns by 3 rows, with integer division. For width 1000, height 600 and index
     * 6, this gives col 2 and row 1, so the cell is x 500, y 200, 250 wide and 200 high.
     */
    private KeyBounds getKeyBounds(int width, int height, int index) {
        int col = index % 4;
        int row = index / 4;
        int cellWidth = width / 4;
        int cellHeight = height / 3;

        return new KeyBounds(
                col * cellWidth, row * cellHeight,
                cellWidth, cellHeight
        );
    }

    private String encrypt(String plainText) {
        return PinCrypto.encrypt(publicKey, plainText);
    }

    // 블랭크 키 인덱스 반환 (UI 단에서 이 인덱스가 빈 키인지 확인할 때 필요)
    public int getBlankIndex() {
        return blankIndex;
    }

    // 터치 좌표(기준 해상도) 기록
    public PinState recordTouch(int scrW, int scrH, float x, float y) {
        // 화면 좌표를 설정 정보의 기준 해상도 좌표로 매핑
        float scaledX = (settings.width * x) / scrW;
        float scaledY = (settings.height * y) / scrH;

        PinPayload.Touch touch = new PinPayload.Touch(scaledX, scaledY);
        String serialized = new Gson().toJson(touch);
        payload.touches.add(encrypt(serialized));
        return this;
    }

    // 변수 초기화 및 설정 정보 세팅
    public PinState initialize(String pubKey, boolean useShuffle) {
        digits = new int[10];
        publicKey = pubKey;
        serializer = new Gson();
        payload = new PinPayload();

        final int rows = 3;
        final int cols = 4;
        final int width = randomInt(100, 4000);
        final int height = randomInt(100, 4000);

        // 무작위 기준 해상도와 키 순서로 키패드 설정 정보를 만든다.
        settings = new PinPayload.KeypadSettings(rows, cols, width, height, shuffleDigits(useShuffle));
        payload.settings = PinCrypto.encrypt(pubKey, serializer.toJson(settings));

        // The blank key is one of the first ten cells. Its bounds are stored in
        // reference-resolution units, while isInBlankKey recomputes the same cell index in screen
        // units.
        blankIndex = randomInt(0, 9);
        payload.blankKeys.add(PinCrypto.encrypt(pubKey, serializer.toJson(getKeyBounds(settings.width, settings.height, blankIndex))));

        return this;
    }

    // 마지막 터치 취소
    public void undo() {
        if (payload.touches.size() > 0) {
            payload.touches.remove(payload.touches.size() - 1);
        }
    }

    // 현재 내부 키 순서 배열 반환
    public int[] getDigits() {
        return digits;
    }

    // 터치 좌표가 블랭크 키 영역 안에 있는지 확인
    public boolean isInBlankKey(int scrW, int scrH, float x, float y) {
        KeyBounds bounds = getKeyBounds(scrW, scrH, blankIndex);
        return (x >= bounds.x && x < bounds.x + bounds.width) &&
               (y >= bounds.y && y < bounds.y + bounds.height);
    }

    public int getTouchCount() {
        return payload.touches.size();
    }

    public String getEncryptedPin() {
        return encrypt(serializer.toJson(payload));
    }

    public void clear() {
        payload.touches.clear();
    }

    /**
     * Depends on digits having been allocated by initialize. It fills the array as 1 to 9 then 0,
     * and optionally applies a Fisher-Yates shuffle with SecureRandom. It returns that same array,
     * which getDigits also returns.
     */
    public int[] shuffleDigits(boolean useShuffle) {
        // 1~9, 0 순서로 채운 뒤 useShuffle 이면 무작위로 섞는다
        for (int i = 0; i < digits.length; i++) { digits[i] = i + 1; if (digits[i] == 10) digits[i] = 0; }

        if (useShuffle) {
            for (int i = digits.length - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                int tmp = digits[i];
                digits[i] = digits[j];
                digits[j] = tmp;
            }
        }

        return digits;
    }

}
