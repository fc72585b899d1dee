/*
 * The six kinds of ASM request.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

/**
 * ASM request types.
 */
public enum Request {
    GetInfo, Register, Authenticate, Deregister, GetRegistrations, OpenSettings
}
