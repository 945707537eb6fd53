package permission;

/**
 * Asks for the record permission.
 */
public class RecordController {
}
