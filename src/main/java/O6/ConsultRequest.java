package O6;

/**
 * Consultation request.
 */
public class ConsultRequest {
}
