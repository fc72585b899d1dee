/*
 * Has no fields; the session's catch-all branch answers it with OK.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command;

public class OpenSettingsCommand extends AuthenticatorCommand {
}
