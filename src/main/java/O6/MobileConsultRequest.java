package O6;

/**
 * Phone consultation request.
 */
public class MobileConsultRequest extends ConsultRequest {
}
