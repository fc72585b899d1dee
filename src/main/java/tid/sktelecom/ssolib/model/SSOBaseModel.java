package tid.sktelecom.ssolib.model;

/**
 * Base of the models sent to and read from the sign-in server as JSON (JsonUtil).
 */
public abstract class SSOBaseModel {
}
