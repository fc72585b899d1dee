/*
 * Empty base type whose package-private constructor keeps its subclasses within this package.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

public class BaseMessage {

    BaseMessage() {
    }
}
