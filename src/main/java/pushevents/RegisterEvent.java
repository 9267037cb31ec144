package pushevents;

/**
 * Posted when the push service has registered this device.
 */
public class RegisterEvent {
}
