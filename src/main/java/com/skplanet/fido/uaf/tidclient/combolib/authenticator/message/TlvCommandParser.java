/*
 * Turns TLV-encoded authenticator messages into command and response objects. Each public entry
 * point decodes the bytes into a flat list of entries and reads the first entry's tag to pick the
 * message kind. It then passes the same ListIterator to a private parser, which consumes the
 * entries that follow. Nested parsers, such as those for authenticator info, username and key
 * handle pairs and assertion fields, keep advancing that shared iterator. Each parser records the
 * tags it saw as bits in an int and throws AuthenticatorException after its loop when a required
 * bit is missing. Assertion blobs are decoded a second time from their raw value bytes.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants.AuthCmdTag;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants.AuthenticationAlgorithm;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants.CommandTag;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants.PubKeyRepresentationFormat;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants.UAFProtocolTag;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.BytePair;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.CommandResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.DeregisterResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.GetInfoResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.OpenSettingsResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.RegisterResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.RegistrationInfo;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.SignData;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.SignResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.AuthenticatorCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.DeregisterCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.GetInfoCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.OpenSettingsCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.RegisterCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.SignCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.ByteUtils;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.TlvCodec;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.TlvCodec.TlvReader.TlvEntry;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorException;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorMetadata;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.PngCharacteristics;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TlvCommandParser {
	/**
	 * Little-endian order, used both by the TLV decoder and by the ByteBuffers that read
	 * multi-byte fields inside assertion-info and counters values.
	 */
	private final static ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
	/**
	 * A single decoder instance, reused by both public entry points and by the two assertion
	 * parsers.
	 */
	private TlvCodec.TlvReader tlvDecoder = new TlvCodec.TlvReader(byteOrder);

	/**
	 * Decodes a command sent to the authenticator. The first entry's tag selects the command kind,
	 * and everything after it stays in the iterator for the chosen sub-parser. GetInfo carries no
	 * body, so its remaining entries are never read. An unrecognised command tag ends in
	 * AuthenticatorException.
	 */
	public AuthenticatorCommand parseAuthenticatorCommand(byte[] data) throws AuthenticatorException, UnsupportedEncodingException {
		ListIterator<TlvEntry> list = tlvDecoder.parse(16 * 256, data).listIterator();
		
		TlvEntry entry = null;
		if (list.hasNext()) {
			entry = list.next();
			CommandTag.isCommandTag(entry.getTag());	
		}
		AuthenticatorCommand command = null;
		
		// Dispatch is made on the enum converted from the first tag, so the switch below decides
		// which command tags are accepted.
		CommandTag tag = CommandTag.toEnumType(entry.getTag());
		switch (tag) {
		case TAG_UAFV1_GETINFO_CMD:
			command = new GetInfoCommand();
			break;
		case TAG_UAFV1_REGISTER_CMD:
			// The iterator is passed on already positioned after the command tag.
			command = this.parseRegisterCommand(list);
			break;
		case TAG_UAFV1_SIGN_CMD:
			command = this.parseSignCommand(list);
			break;
		case TAG_UAFV1_DEREGISTER_CMD:
			command = this.parseDeregisterCommand(list);
			break;
		case TAG_UAFV1_OPEN_SETTINGS_CMD:
			command = this.parseOpenSettingsCommand(list);
			break;
		default:
			throw new AuthenticatorException("[Undefined] tag, invalid tag composition in AUTH CMD", 0);
		}

		return command;
	}
	
	/**
	 * Mirrors parseAuthenticatorCommand for the response direction. The first tag must map to one
	 * of the five response tags, and the chosen parser reads the rest of the entries, including
	 * the status code.
	 */
	public CommandResponse parseAuthenticatorResponse(byte[] data) throws AuthenticatorException, UnsupportedEncodingException {
		ListIterator<TlvEntry> list = tlvDecoder.parse(16 * 256, data).listIterator();
		
		TlvEntry entry = null;
		if (list.hasNext()) {
			entry = list.next();
			CommandTag.isCommandResponseTag(entry.getTag());
		}
		CommandResponse response = null;
		
		CommandTag tag = CommandTag.toEnumType(entry.getTag());
		switch (tag) {
		case TAG_UAFV1_GETINFO_CMD_RESPONSE:
			response = this.parseGetInfoResponse(list);
			break;
		case TAG_UAFV1_REGISTER_CMD_RESPONSE:
			response = this.parseRegisterResponse(list);
			break;
		case TAG_UAFV1_SIGN_CMD_RESPONSE:
			response = this.parseSignResponse(list);
			break;
		case TAG_UAFV1_DEREGISTER_CMD_RESPONSE:
			response = this.parseDeregisterResponse(list);
			break;
		case TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE:
			response = this.parseOpenSettingsResponse(list);
			break;
		default:
			throw new AuthenticatorException("[Undefined] tag, invalid tag composition in AUTH CMD RESP", 0);
		}

		return response;
	}
	
	
	/**
	 * Fills a RegisterCommand from the remaining entries, setting one bit per tag seen. Tags that
	 * are neither AuthCmdTag cases nor the final challenge throw at once, unlike the sign parser,
	 * which skips them. Required are authenticator index 0x0400, username 0x1000, attestation type
	 * 0x2000, key handle access token 0x4000 and final challenge 0x0004. App id 0x0800 and user
	 * verify token 0x20000 may be absent. A repeated tag simply overwrites the earlier value.
	 */
	private RegisterCommand parseRegisterCommand(ListIterator<TlvEntry> list) throws AuthenticatorException, UnsupportedEncodingException {
		RegisterCommand registerCommand = new RegisterCommand();
		int checkingMandatoryTags = 0;
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);
			
			switch (tag) {
			case TAG_AUTHENTICATOR_INDEX:
				registerCommand.setAuthenticatorIndex(ByteUtils.readByte(entry.getValue()));
				checkingMandatoryTags |= 0x0400;
				break;
			case TAG_APPID:
				registerCommand.setAppId(new String(entry.getValue(), "UTF-8"));
				checkingMandatoryTags |= 0x0800;
				break;
			case TAG_USERNAME:
				registerCommand.setUsername(new String(entry.getValue(), "UTF-8"));
				checkingMandatoryTags |= 0x1000;
				break;
			case TAG_ATTESTATION_TYPE:
				registerCommand.setAttestationType(ByteUtils.readIntLE(entry.getValue()));
				checkingMandatoryTags |= 0x2000;
				break;
			case TAG_KEYHANDLE_ACCESS_TOKEN:
				registerCommand.setKeyHandleAccessToken(entry.getValue());
				checkingMandatoryTags |= 0x4000;
				break;
			case TAG_USERVERIFY_TOKEN:
				registerCommand.setUserVerifyToken(entry.getValue());
				checkingMandatoryTags |= 0x20000;
				break;
			default:
				// The final challenge is a UAF protocol tag rather than an AuthCmdTag, so it is
				// recognised by converting the raw tag a second time.
				if (UAFProtocolTag.toEnumType(intTag) != UAFProtocolTag.TAG_FINAL_CHALLENGE) {
					throw new AuthenticatorException("[Undefined] tag, invalid tag composition in TAG_UAFV1_REGISTER_CMD", 0);
				}
				registerCommand.setFinalChallenge(entry.getValue());
				checkingMandatoryTags |= 0x0004;
				break;
			}
		}

//		0x7404
//		0111 0100 0000 0100
		if ( (checkingMandatoryTags & 0x7404) != 0x7404) {
			// Example: with every tag but the username the bits are 0x6C04, and 0x6C04 & 0x7404 =
			// 0x6404, which differs from 0x7404, so this throws. App id (0x0800) lies outside the
			// mask and does not affect the result.
			throw new AuthenticatorException("[Command] missing tag, invalid tag composition in TAG_UAFV1_REGISTER_CMD", 0);
		}
		
		return registerCommand;
	}
	
	/**
	 * Applies the same scheme to signing. Mask 0x4C04 requires authenticator index, app id, key
	 * handle access token and final challenge. Transaction content, user verify token and key
	 * handles are optional, and unrecognised tags are skipped without error. Every TAG_KEYHANDLE
	 * entry is collected, so a command may carry several key handles, kept in arrival order.
	 */
	private SignCommand parseSignCommand(ListIterator<TlvEntry> list) throws AuthenticatorException, UnsupportedEncodingException {
		SignCommand signCommand = new SignCommand();
		List<byte[]> listKeyHandles = new ArrayList<byte[]>();
		byte[] keyHandle = null;
		int checkingMandatoryTags = 0;

		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);

			switch (tag) {
			case TAG_AUTHENTICATOR_INDEX:
				signCommand.setAuthenticatorIndex(ByteUtils.readByte(entry.getValue()));
				checkingMandatoryTags |= 0x0400;
				break;
			case TAG_APPID:
				signCommand.setAppId(new String(entry.getValue(), "UTF-8"));
				checkingMandatoryTags |= 0x0800;
				break;
			case TAG_TRANSACTION_CONTENT:
				signCommand.setTransactionContent(entry.getValue());
				checkingMandatoryTags |= 0x8000;
				break;
			case TAG_KEYHANDLE_ACCESS_TOKEN:
				signCommand.setKeyHandleAccessToken(entry.getValue());
				checkingMandatoryTags |= 0x4000;
				break;
			case TAG_USERVERIFY_TOKEN:
				signCommand.setUserVerifyToken(entry.getValue());
				checkingMandatoryTags |= 0x20000;
				break;
			case TAG_KEYHANDLE:
				keyHandle = entry.getValue();
				listKeyHandles.add(keyHandle);
				checkingMandatoryTags |= 0x10000;
				break;
			default:
				if (UAFProtocolTag.toEnumType(intTag) == UAFProtocolTag.TAG_FINAL_CHALLENGE) {
					signCommand.setFinalChallenge(entry.getValue());
					checkingMandatoryTags |= 0x0004;
				}
				break;
			}
		}
		
		// The key handle list is handed over only when at least one handle arrived; otherwise
		// setKeyHandles is never called.
		if(listKeyHandles.size() > 0) {
			signCommand.setKeyHandles(listKeyHandles);
		}


//		0x4C04
//		0100 1100 0000 0100
		if ( (checkingMandatoryTags & 0x4C04) != 0x4C04) {
			// Example: index, app id and final challenge without an access token give 0x0C04,
			// whose AND with 0x4C04 is 0x0C04, not 0x4C04, so this throws.
			throw new AuthenticatorException("[Command] missing tag, invalid tag composition in TAG_UAFV1_SIGN_CMD", 0);
		}

		return signCommand;
	}

	/**
	 * Deregister needs authenticator index, key handle access token and key id (mask 0x4408),
	 * while app id is optional. The key id arrives under a UAF protocol tag and is stored as a
	 * UTF-8 string. Other unknown tags are ignored.
	 */
	private DeregisterCommand parseDeregisterCommand(ListIterator<TlvEntry> list) throws AuthenticatorException, UnsupportedEncodingException {
		DeregisterCommand deregCmd = new DeregisterCommand();
		int checkingMandatoryTags = 0;
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);

			switch (tag) {
			case TAG_AUTHENTICATOR_INDEX:
				deregCmd.setAuthenticatorIndex(ByteUtils.readByte(entry.getValue()));
				checkingMandatoryTags |= 0x0400;
				break;
			case TAG_APPID:
				deregCmd.setAppId(new String(entry.getValue(), "UTF-8"));
				checkingMandatoryTags |= 0x0800;
				break;
			case TAG_KEYHANDLE_ACCESS_TOKEN:
				deregCmd.setKeyHandleAccessToken(entry.getValue());
				checkingMandatoryTags |= 0x4000;
				break;
			default:
				if (UAFProtocolTag.toEnumType(intTag) == UAFProtocolTag.TAG_KEYID) {
					deregCmd.setKeyId(new String(entry.getValue(), "UTF-8"));
					checkingMandatoryTags |= 0x0008;
				}
				break;
			}
		}

//		 0x4408
//		 0100 0100 0000 1000
		if ( (checkingMandatoryTags & 0x4408) != 0x4408) {
			throw new AuthenticatorException("[Command] missing tag, invalid tag composition in TAG_UAFV1_DEREGISTER_CMD", 0);
		}

		return deregCmd;
	}

	/**
	 * Only the authenticator index is read. The switch has no default, so every other tag is
	 * skipped silently. The command is rejected when no index entry was seen.
	 */
	private OpenSettingsCommand parseOpenSettingsCommand(ListIterator<TlvEntry> list) throws AuthenticatorException {
		OpenSettingsCommand openSettingsCommand = new OpenSettingsCommand();
		int checkingMandatoryTags = 0;
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);
			switch (tag) {
			case TAG_AUTHENTICATOR_INDEX:
				openSettingsCommand.setAuthenticatorIndex(ByteUtils.readByte(entry.getValue()));
				checkingMandatoryTags |= 0x0400;
				break;
			}
		}

		//TAG_AUTHENTICATOR_INDEX
		if ( (checkingMandatoryTags & 0x0400) != 0x0400) {
			throw new AuthenticatorException("[Command] missing tag, invalid tag composition in TAG_UAFV1_OPEN_SETTINGS_CMD", 0);
		}

		return openSettingsCommand;
	}

	/**
	 * Builds a GetInfoResponse from API version (0x040000), status code (0x800000) and
	 * authenticator info blocks. An info block ORs in 0x1082401 at once, so a single block covers
	 * the rest of mask 0x18C2401. Because parseAuthenticatorInfo reads to the end of the list, the
	 * API version and status code must come before the first info block to reach this loop.
	 */
	private GetInfoResponse parseGetInfoResponse(ListIterator<TlvEntry> list) throws AuthenticatorException, UnsupportedEncodingException {
		GetInfoResponse getInfoResponse = new GetInfoResponse();
		// Starts as OK so that a missing status code still triggers the mandatory-tag check below.
		int statusCode = AuthenticatorStatus.OK.getCode();
		int checkingMandatoryTags = 0;
		List<AuthenticatorInfo> arrayAuthenticatorInfo = new ArrayList<AuthenticatorInfo>();
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);
			switch (tag) {
			case TAG_API_VERSION:
				getInfoResponse.setApiVersion(ByteUtils.readByte(entry.getValue()));
				checkingMandatoryTags |= 0x040000;
				break;
			case TAG_STATUS_CODE:
				statusCode = ByteUtils.readIntLE(entry.getValue());
				getInfoResponse.setResultCode(statusCode);
				checkingMandatoryTags |= 0x800000;
				break;
			case TAG_AUTHENTICATOR_INFO:
				arrayAuthenticatorInfo.add(this.parseAuthenticatorInfo(list));
				checkingMandatoryTags |= 0x1082401;
				break;
			default:
				throw new AuthenticatorException("[Undefined] tag, (" + intTag + ")invalid tag composition in TAG_UAFV1_GETINFO_CMD_RESPONSE", 0);
			}
		}
		
		// The check runs only when the status is OK; a response with any other status code passes
		// with whichever tags it has. Example: API version plus status OK but no info block gives
		// 0x840000, which lacks the info bits, so this throws.
		if( (checkingMandatoryTags & 0x18C2401) != 0x18C2401 && (AuthenticatorStatus.OK.getCode() == statusCode) ) {
			throw new AuthenticatorException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_GETINFO_CMD_RESPONSE", 0);
		}
		
		// Authenticators stay unset when no info block was present, which the rule above lets
		// through only with a non-OK status.
		if(arrayAuthenticatorInfo.size() > 0) {
			getInfoResponse.setAuthenticators(arrayAuthenticatorInfo);
		}
		
		return getInfoResponse;
	}
	
	/**
	 * Handles the register response. For an OK status, the status code and the authenticator
	 * assertion are required (0x4800000), while the key handle is optional. The assertion value is
	 * both decoded into RegistrationInfo and kept as raw bytes.
	 */
	private RegisterResponse parseRegisterResponse(ListIterator<TlvEntry> list) throws AuthenticatorException {
		RegisterResponse registerResponse = new RegisterResponse();
		int statusCode = AuthenticatorStatus.OK.getCode();
		int checkingMandatoryTags = 0;
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);
			switch (tag) {
			case TAG_KEYHANDLE:
				registerResponse.setKeyHandle(entry.getValue());
				checkingMandatoryTags |= 0x010000;
				break;
			case TAG_STATUS_CODE:
				statusCode = ByteUtils.readIntLE(entry.getValue());
				registerResponse.setResultCode(statusCode);
				checkingMandatoryTags |= 0x800000;
				break;
			case TAG_AUTHENTICATOR_ASSERTION:
				// The assertion value is its own TLV stream and is decoded afresh through a new
				// list, not through the outer iterator. A malformed assertion throws from inside
				// that call.
				registerResponse.setRegistrationInfo(this.parseRegisterAssertion(entry.getValue()));
				registerResponse.setAssertion(entry.getValue());
				checkingMandatoryTags |= 0x4000000;
				break;
			default:
				throw new AuthenticatorException("[Undefined] tag, (" + intTag + ")invalid tag composition in TAG_UAFV1_REGISTER_CMD_RESPONSE", 0);
			}
		}

		if( (checkingMandatoryTags & 0x4800000) != 0x4800000 && (AuthenticatorStatus.OK.getCode() == statusCode) ) {
			throw new AuthenticatorException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_REGISTER_CMD_RESPONSE", 0);
		}
		
		return registerResponse;
	}
	
	/**
	 * A sign response carries the status code plus exactly one of two alternatives: an
	 * authenticator assertion or a run of username and key handle pairs. The boolean flag rejects
	 * a second alternative, whether that is the same tag twice or both tags.
	 */
	private SignResponse parseSignResponse(ListIterator<TlvEntry> list) throws AuthenticatorException {
		SignResponse signResponse = new SignResponse();
		int statusCode = AuthenticatorStatus.OK.getCode();
		int checkingMandatoryTags = 0;
		boolean isReservedOneOfTagByInfinity = false;
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);
			switch (tag) {
			case TAG_STATUS_CODE:
				statusCode = ByteUtils.readIntLE(entry.getValue());
				signResponse.setResultCode(statusCode);
				checkingMandatoryTags |= 0x800000;
				break;
			case TAG_AUTHENTICATOR_ASSERTION:
				if( isReservedOneOfTagByInfinity ) {
					throw new AuthenticatorException("[AlternativeSelection] tag, " + intTag + "invalid tag composition in TAG_UAFV1_SIGN_CMD_RESPONSE", 0);
				}
				signResponse.setSignData(this.parseAuthAssertion(entry.getValue()));
				signResponse.setAssertion(entry.getValue());
				checkingMandatoryTags |= 0x4000000;
				isReservedOneOfTagByInfinity = true;
				break;
			case TAG_USERNAME_AND_KEYHANDLE:
				if( isReservedOneOfTagByInfinity ) {
					throw new AuthenticatorException("[AlternativeSelection] tag, " + intTag + "invalid tag composition in TAG_UAFV1_SIGN_CMD_RESPONSE", 0);
				}
				// The pair parser consumes all remaining entries, so the pairs must be the last
				// part of the message.
				signResponse.setPairs(this.parseUsernameAndKeyHandle(list));
				checkingMandatoryTags |= 0x2000000;
				isReservedOneOfTagByInfinity = true;
				break;
			default:
				throw new AuthenticatorException("[Undefined] tag, (" + intTag + ")invalid tag composition in TAG_UAFV1_SIGN_CMD_RESPONSE", 0);
			}
		}
		
		// Passes when the status is not OK, or when status plus either alternative's bit is
		// present. Example: status OK with pairs gives 0x2800000, which satisfies the first term,
		// so no exception is thrown.
		if (((checkingMandatoryTags & 0x2800000) != 0x2800000)
				&& ((checkingMandatoryTags & 0x4800000) != 0x4800000)
				&& (AuthenticatorStatus.OK.getCode() == statusCode)) {

			throw new AuthenticatorException(
					"[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_SIGN_CMD_RESPONSE", 0);
		}		
		return signResponse;
	}
	
	/**
	 * Only the status code is allowed, and any other tag throws. With no status entry, the local
	 * statusCode stays OK while the bit is missing, so the check below throws.
	 */
	private DeregisterResponse parseDeregisterResponse(ListIterator<TlvEntry> list) throws AuthenticatorException {
		DeregisterResponse deregisterResponse = new DeregisterResponse();
		int statusCode = AuthenticatorStatus.OK.getCode();
		int checkingMandatoryTags = 0; 
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);
			switch (tag) {
			case TAG_STATUS_CODE:
				statusCode = ByteUtils.readIntLE(entry.getValue());
				deregisterResponse.setResultCode(statusCode);
				checkingMandatoryTags |= 0x800000;
				break;
			default:
				throw new AuthenticatorException("[Undefined] tag, (" + intTag + ")invalid tag composition in TAG_UAFV1_DEREGISTER_CMD_RESPONSE", 0);
			}
		}
		
		if((checkingMandatoryTags & 0x800000) != 0x800000 && (AuthenticatorStatus.OK.getCode() == statusCode)) {
			throw new AuthenticatorException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_DEREGISTER_CMD_RESPONSE", 0);
		}
		
		return deregisterResponse;
	}
	
	/**
	 * Requires a status code whatever its value, tracked by a boolean instead of a bit mask. Any
	 * other tag throws.
	 */
	private OpenSettingsResponse parseOpenSettingsResponse(ListIterator<TlvEntry> list) throws AuthenticatorException {
		OpenSettingsResponse openSettingsResponse = new OpenSettingsResponse();
		boolean mandatoryTagExisted = false;
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			int intTag = entry.getTag();
			AuthCmdTag tag = AuthCmdTag.toEnumType(intTag);
			switch (tag) {
			case TAG_STATUS_CODE:
				openSettingsResponse.setResultCode(ByteUtils.readIntLE(entry.getValue()));
				mandatoryTagExisted = true;
				break;
			default:
				throw new AuthenticatorException("[Undefined] tag, (" + intTag + ")invalid tag composition in TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE", 0);
			}
		}

		//TAG_STATUS_CODE
		if ( !mandatoryTagExisted ) {
			throw new AuthenticatorException("[CommandResponse] missing tag, invalid tag composition in TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE", 0);
		}
		
		return openSettingsResponse;
	}
	
	/**
	 * Decodes a registration assertion from its own bytes. The key registration data container
	 * must appear, followed by its six fields, and exactly one attestation block, full or
	 * surrogate, must appear. Other top-level tags are skipped. The checks after the loop run in
	 * order: missing key data, missing attestation, then duplicate attestation.
	 */
	private RegistrationInfo parseRegisterAssertion(byte[] registerAssertion) throws AuthenticatorException {
		ListIterator<TlvEntry> list = tlvDecoder.parse(16 * 256, registerAssertion).listIterator();
		
		RegistrationInfo registrationInfo = new RegistrationInfo();
		boolean isContainerAdded = false;
		boolean hasBasicTag = false;
		boolean hasMultipleBasicTag = false;

		while (list.hasNext()) {
			TlvEntry entry = list.next();
			UAFProtocolTag tag = UAFProtocolTag.toEnumType(entry.getTag());
			switch (tag) {
			case TAG_UAFV1_KRD:
				// parseKeyRegData reads up to six following entries from this same iterator, so
				// this loop resumes after them.
				this.parseKeyRegData(list, registrationInfo);
				isContainerAdded = true;
				int length = entry.getLength();
				// the copy includes the 4-byte tag and length header
				byte[] body = new byte[length + 4];
				// Example: a container whose value starts at offset 10 with length 100 copies
				// bytes 6 through 109, 104 bytes in total, so the stored data begins with its own
				// tag and length.
				System.arraycopy(registerAssertion, entry.getValueOffset() - 4, body, 0, body.length);
				registrationInfo.setKeyRegistrationData(body);
				break;
			case TAG_ATTESTATION_BASIC_FULL:
				if( !hasBasicTag ) {
					registrationInfo.setProtocolTag(UAFProtocolTag.TAG_ATTESTATION_BASIC_FULL);
					this.parseAttestationBasicFull(list, registrationInfo);
					hasBasicTag = true;
				} else {
					// A second attestation block is not parsed. The flag only makes the method
					// throw after the loop, once the two missing-section checks have passed.
					hasMultipleBasicTag = true;
				}
				break;
			case TAG_ATTESTATION_BASIC_SURROGATE:
				if( !hasBasicTag ) {
					registrationInfo.setProtocolTag(UAFProtocolTag.TAG_ATTESTATION_BASIC_SURROGATE);
					this.parseAttestationBasicSurrogate(list, registrationInfo);
					hasBasicTag = true;
				} else {
					hasMultipleBasicTag = true;
				}
				break;

			default:

				break;
			}
		}
		
		if( !isContainerAdded ) {
			throw new AuthenticatorException("[AssertionTLVParser] missing reg assertion tag, key data section", 0);
		}
		
		if( !hasBasicTag ) {
			throw new AuthenticatorException("[AssertionTLVParser] missing reg assertion tag, attestation section", 0);
		}

		if( hasMultipleBasicTag ) {
			throw new AuthenticatorException("[AssertionTLVParser] missing reg assertion tag, duplicated attestation section", 0);
		}

		return registrationInfo;
	}

	/**
	 * Decodes an authentication assertion, which needs only the signed data container;
	 * parseSignedData reads its fields from the rest of the list. The raw container, header
	 * included, is kept next to the parsed fields.
	 */
	private SignData parseAuthAssertion(byte[] authAssertion) throws AuthenticatorException {
		ListIterator<TlvEntry> list = tlvDecoder.parse(16 * 256, authAssertion).listIterator();
		
		SignData signData = new SignData();
		boolean isContainerAdded = false;
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			UAFProtocolTag tag = UAFProtocolTag.toEnumType(entry.getTag());
			switch (tag) {
			case TAG_UAFV1_SIGNED_DATA:
				this.parseSignedData(list, signData);
				isContainerAdded = true;
				int length = entry.getLength();
				// the copy includes the 4-byte tag and length header
				byte[] body = new byte[length + 4];
				// Uses the same header arithmetic as the registration case: length + 4 bytes,
				// starting 4 bytes before the value.
				System.arraycopy(authAssertion, entry.getValueOffset() - 4, body, 0, body.length);
				signData.setSignedData(body);
				break;
			default:
				break;
			}
		}

		if( !isContainerAdded ) {
			throw new AuthenticatorException("[AssertionTLVParser] missing auth assertion tag, signed data section", 0);
		}

		return signData;
	}

	/**
	 * Reads the key registration data fields from the entries after the container tag. The loop
	 * takes at most six entries, and the check requires all six bits (sum 63, 0x3F). So the next
	 * six entries must be exactly AAID, assertion info, final challenge, key id, counters and
	 * public key, in any order. A duplicate or unknown tag uses up a slot and causes a throw, and
	 * entries after the sixth are left for the caller.
	 */
	private void parseKeyRegData(ListIterator<TlvEntry> list, RegistrationInfo registrationInfo) throws AuthenticatorException {
		int checkingMandatoryTags = 0;
		short maximumCheckingCount = 6;
		short checkingCount = 0;

		// hasNext is tested before the counter is incremented, so no entry is consumed once six
		// have been read.
		while (list.hasNext() && (checkingCount++ < maximumCheckingCount)) {
			TlvEntry entry = list.next();
			UAFProtocolTag tag = UAFProtocolTag.toEnumType(entry.getTag());
			switch (tag) {
			case TAG_AAID:
				// The AAID bytes are decoded with the platform default charset, unlike the UTF-8
				// strings in the command parsers.
				registrationInfo.setAaid(new String(entry.getValue()));
				checkingMandatoryTags |= 0x0001;
				break;
			case TAG_ASSERTION_INFO:
				// The assertion info value is read in little-endian order as a 2-byte key index, a
				// 1-byte version, a 2-byte algorithm and a 2-byte public key format, 7 bytes in
				// all. A shorter value makes ByteBuffer throw BufferUnderflowException.
				ByteBuffer buffer = ByteBuffer.wrap(entry.getValue());
				buffer.order(byteOrder);
				registrationInfo.setKeyIndex(ByteUtils.shortToUnsignedInt(buffer.getShort()));
				registrationInfo.setVersion(ByteUtils.byteToUnsignedShort(buffer.get()));
				registrationInfo.setAlgorithm(AuthenticationAlgorithm.toEnumType(ByteUtils.shortToUnsignedInt(buffer.getShort())));
				registrationInfo.setPublicKeyFormat(PubKeyRepresentationFormat.toEnumType(ByteUtils.shortToUnsignedInt(buffer.getShort())));
				checkingMandatoryTags |= 0x0002;
				break;
			case TAG_FINAL_CHALLENGE:
				registrationInfo.setChallenge(entry.getValue());
				checkingMandatoryTags |= 0x0004;
				break;
			case TAG_KEYID:
				registrationInfo.setKeyId(entry.getValue());
				checkingMandatoryTags |= 0x0008;
				break;
			case TAG_COUNTERS:
				// Counters hold two 4-byte little-endian values: the first goes to setCounter and
				// the second to setTimestamp, each widened to an unsigned long.
				ByteBuffer countersBuffer = ByteBuffer.wrap(entry.getValue());
				countersBuffer.order(byteOrder);
				
				registrationInfo.setCounter(ByteUtils.intToUnsignedLong(countersBuffer.getInt()));
				registrationInfo.setTimestamp(ByteUtils.intToUnsignedLong(countersBuffer.getInt()));
				checkingMandatoryTags |= 0x0010;
				break;
			case TAG_PUB_KEY:
				registrationInfo.setPublicKey(entry.getValue());
				checkingMandatoryTags |= 0x0020;
				break;
			default:
				break;
			}
		}
		
		// Exact equality works because only these six bits can ever be set. Example: without the
		// public key the sum is 31, not 63, so this throws.
		if( (1 + 2 + 4 + 8 + 16 + 32) != checkingMandatoryTags) {
			throw new AuthenticatorException("[AssertionTLVParser] missing reg assertion tag, invalid tag composition in TAG_UAFV1_KRD", 0);
		}
		
	}
	
	/**
	 * Reads the signature and attestation certificates until the first entry with another tag,
	 * then steps the iterator back so the caller's loop sees that entry. Both kinds must appear.
	 * Repeated certificates are all added, while a repeated signature overwrites the earlier one.
	 */
	private void parseAttestationBasicFull(ListIterator<TlvEntry> list, RegistrationInfo registrationInfo) throws AuthenticatorException {
		int checkingMandatoryTags = 0;
		boolean isListEnd = false;

		while (list.hasNext() && !isListEnd) {
			TlvEntry entry = list.next();
			UAFProtocolTag tag = UAFProtocolTag.toEnumType(entry.getTag());
			switch (tag) {
			case TAG_SIGNATURE:
				registrationInfo.setSignature(entry.getValue());
				checkingMandatoryTags |= 0x0100;
				break;
			case TAG_ATTESTATION_CERT:
				registrationInfo.addAttestationCertificate(entry.getValue());
				checkingMandatoryTags |= 0x0200;
				break;
			default:
				// Without this step back, the tag that ended the block would be lost to
				// parseRegisterAssertion.
				list.previous();
				isListEnd = true;
				break;
			}
		}
		
		if(	(0x0100 | 0x0200) != checkingMandatoryTags) {
			throw new AuthenticatorException("[AssertionTLVParser] missing reg assertion tag, invalid tag composition in TAG_ATTESTATION_BASIC_FULL", 0);
		}
		
	}

	/**
	 * Fills one AuthenticatorInfo from the entries that follow, up to the end of the list. The
	 * cases match AuthCmdTag ordinal numbers. Repeated PNG characteristics, attestation types and
	 * extension ids accumulate in lists, while the other fields keep the last value seen. An AAID
	 * entry is accepted through the default branch, and any other tag throws.
	 */
	private AuthenticatorInfo parseAuthenticatorInfo(ListIterator<TlvEntry> list) throws AuthenticatorException, UnsupportedEncodingException {
		AuthenticatorInfo authenticatorInfo = new AuthenticatorInfo();
		List<PngCharacteristics> arrayPngCharacteristics = new ArrayList<PngCharacteristics>();
		List<String> arrayExtensionUris = new ArrayList<String>();
		List<Integer> arrayAttestationTypes = new ArrayList<Integer>();
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			AuthCmdTag tag = AuthCmdTag.toEnumType(entry.getTag());
			// cases are AuthCmdTag ordinals
			switch (tag.ordinal()) {
			case 13:
				// The value is read with readIntLE and the result is cast to short, keeping only
				// its low 16 bits.
				authenticatorInfo.setAuthenticatorIndex(	
						(short)ByteUtils.readIntLE(entry.getValue()));
				break;
			case 9:
				authenticatorInfo.setMetadata(new AuthenticatorMetadata(entry.getValue()));
				break;
			case 12:
				authenticatorInfo.setAssertionScheme(new String(entry.getValue(), "UTF-8"));
				break;
			case 11:
				arrayPngCharacteristics.add(this.parseRawValue(entry.getValue()));		
				break;
			case 10:
				authenticatorInfo.setTcDisplayContentType(new String(entry.getValue(), "UTF-8"));
				break;
			case 7:
				arrayAttestationTypes.add(ByteUtils.readIntLE(entry.getValue()));
				break;
			case 18:
				arrayExtensionUris.add(new String(entry.getValue(), "UTF-8"));
				break;
			default:
				if (entry.getTag() == UAFProtocolTag.TAG_AAID.getValue()) {
					authenticatorInfo.setAaid(new String(entry.getValue(), "UTF-8"));
					break;
				}
				throw new AuthenticatorException("[Undefined] tag, (" + entry.getTag() + ")invalid tag composition in TAG_AUTHENTICATOR_INFO", 0);
			}
		}
		
		// Lists are handed over only when non-empty, so absent items leave their setters uncalled.
		if(arrayPngCharacteristics.size() > 0) {
			authenticatorInfo.setTcDisplayPngCharacteristics(arrayPngCharacteristics);
		}
		if(arrayAttestationTypes.size() > 0) {
			authenticatorInfo.setAttestationTypes(arrayAttestationTypes);
		}
		if(arrayExtensionUris.size() > 0) {
			authenticatorInfo.setSupportedExtensionIds(arrayExtensionUris);
		}

		return authenticatorInfo;
	}
	
	/**
	 * Groups the remaining entries two at a time into BytePair objects. A new pair is opened at
	 * every even position; the username fills the first slot and the key handle the second,
	 * whichever comes first. Example: U1, K1, U2, K2 gives two pairs, and U1, K1, U2 leaves the
	 * last pair holding only a username. U1, U2 writes both into the same first slot, and the
	 * second one is kept. Any other tag throws.
	 */
	private List<BytePair> parseUsernameAndKeyHandle(ListIterator<TlvEntry> list) throws AuthenticatorException {
		List<BytePair> usernameAndKeyHandles = new ArrayList<BytePair>();
		int index = 0;
		
		while (list.hasNext()) {
			TlvEntry entry = list.next();
			AuthCmdTag tag = AuthCmdTag.toEnumType(entry.getTag());
			
			if(index%2 == 0) {
				usernameAndKeyHandles.add(new BytePair());
			}

			switch (tag) {
			case TAG_USERNAME:
				usernameAndKeyHandles.get(usernameAndKeyHandles.size() - 1).setFirst(entry.getValue());
				break;
			case TAG_KEYHANDLE:
				usernameAndKeyHandles.get(usernameAndKeyHandles.size() - 1).setSecond(entry.getValue());
				break;
			default:
				throw new AuthenticatorException("[Undefined] tag, (" + entry.getTag() + ")invalid tag composition in TAG_USERNAME_AND_KEYHANDLE", 0);
			}
			index++;
		}
		
		return usernameAndKeyHandles;
	}
	
	/**
	 * Surrogate attestation carries no certificate: the entry right after the block tag must be
	 * the signature, otherwise this throws. Only that one entry is consumed.
	 */
	private void parseAttestationBasicSurrogate(ListIterator<TlvEntry> list, RegistrationInfo registrationInfo) throws AuthenticatorException {
		
		UAFProtocolTag tag = UAFProtocolTag.TAG_SIGNATURE;
		
		if (list.hasNext()) {
			TlvEntry entry = list.next();
			if(entry.getTag() == tag.getValue()) {
				registrationInfo.setSignature(entry.getValue());
			} else {
				throw new AuthenticatorException("[AssertionTLVParser] missing reg assertion tag, invalid tag composition in TAG_ATTESTATION_BASIC_SURROGATE", 0);
			}
		} else {
			throw new AuthenticatorException("[AssertionTLVParser] missing reg assertion tag, " + tag.name(), 0);
		}
	}

	/**
	 * Reads the signed data fields until the end of the list, so the signature that follows them
	 * is also picked up here. AAID, assertion info, final challenge, key id, counters, nonce,
	 * transaction content hash and signature are all required. Unknown tags are skipped.
	 */
	private void parseSignedData(ListIterator<TlvEntry> list, SignData signData) throws AuthenticatorException {
		int checkingMandatoryTags = 0; 

		while (list.hasNext()) {
			TlvEntry entry = list.next();
			UAFProtocolTag tag = UAFProtocolTag.toEnumType(entry.getTag());
			switch (tag) {
			case TAG_AAID:
				signData.setAaid(new String(entry.getValue()));
				checkingMandatoryTags |= 0x0001;
				break;
			case TAG_ASSERTION_INFO:
				ByteBuffer buffer = ByteBuffer.wrap(entry.getValue());
				buffer.order(byteOrder);
				// Uses the same layout as in key registration data, minus the public key format: a
				// 2-byte index, a 1-byte version and a 2-byte algorithm.
				signData.setAuthenticatorIndex(ByteUtils.shortToUnsignedInt(buffer.getShort()));
				signData.setVersion(ByteUtils.byteToUnsignedShort(buffer.get()));
				signData.setAlgorithm(AuthenticationAlgorithm.toEnumType(ByteUtils.shortToUnsignedInt(buffer.getShort())));
				checkingMandatoryTags |= 0x0002;
				break;
			case TAG_FINAL_CHALLENGE:
				signData.setChallenge(entry.getValue());
				checkingMandatoryTags |= 0x0004;
				break;
			case TAG_KEYID:
				signData.setKeyId(entry.getValue());
				checkingMandatoryTags |= 0x0008;
				break;
			case TAG_COUNTERS:
				ByteBuffer countersBuffer = ByteBuffer.wrap(entry.getValue());
				countersBuffer.order(byteOrder);
				
				// Only the first 4-byte value of the counters is read here.
				signData.setCounter(ByteUtils.intToUnsignedLong(countersBuffer.getInt()));
				checkingMandatoryTags |= 0x0010;
				break;
			case TAG_AUTHENTICATOR_NONCE:
				signData.setNonce(entry.getValue());
				checkingMandatoryTags |= 0x0040;
				break;
			case TAG_TRANSACTION_CONTENT_HASH:
				signData.setTransactionContentHash(entry.getValue());
				checkingMandatoryTags |= 0x0080;
				break;
			case TAG_SIGNATURE:
				signData.setSignature(entry.getValue());
				checkingMandatoryTags |= 0x0100;
				break;
			default:
				break;
			}
		}
		
		// The required sum is 479 (0x1DF); bit 0x20, the public key, is not part of it. Example:
		// without the transaction content hash the sum is 351, so this throws.
		if( (1 + 2 + 4 + 8 + 16 + 64 + 128 + 256) != checkingMandatoryTags) {
			throw new AuthenticatorException("[AssertionTLVParser] missing auth assertion tag, invalid tag composition in TAG_UAFV1_SIGNED_DATA", 0);
		}
		
	}
	
	/**
	 * Passes one raw PNG characteristics value straight to the PngCharacteristics constructor.
	 */
	private PngCharacteristics parseRawValue(byte[] data) {
		return new PngCharacteristics(data);
	}

}
