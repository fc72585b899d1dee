package com.renvadex.payment.skpay.model;

/**
 * The payment server's RSA public key (modulus in base 16, exponent 65537) that the user agent is
 * encrypted with (RsaJweCipher).
 */
public class ServerKeys {
    private static final String SERVER_KEY =
            "d7b74e41a5b15bc8416e4df602bbae78f28a7a96883d55ff2d0a070adb5876b35cd2e044c118fa2ded3a0f6f550ba5e8e22e8037bfd65c5d57e927eeac497fe7"
            + "9eccc5f47efa3abe36cf148ad57b562211ed01854a5cdb6425cc09a56da8414efc6f9571713dc7606f0f82fc78f4af91b9129a80ca955626dcee8b85ee9aae8b"
            + "99f3d4c00529aef1dbf0993e0ebf82274a8f6374b1a376a2a0217c31b32aa4e7ec765a3dee8e3932d3890a465f8465830e582a5f2b3e855911dce176c41a2830"
            + "e4ae42e342c95b049986be31f74269946550c045b83b4dd186731b379934a807e528ee238fe3f4359b1cecc9a19a095cf2fe04cf64ac7aa4a49cee12227a0ab1";

    public static String getServerKey() {
        return SERVER_KEY;
    }
}
