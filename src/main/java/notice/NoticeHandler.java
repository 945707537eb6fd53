package notice;

/**
 * Handler type of MobileDetailActivity's noticeHandler field, which nothing in the program reads.
 */
public class NoticeHandler {
}
