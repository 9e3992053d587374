package unnamed;

/**
 * What one page hands another when the host activity changes pages: the pages name it PageArgs,
 * PageArgument, PageState, PageArg, PageResult, TransitionArg, ViewData and the like. Every page
 * is one (BasePage implements it), so the host passes the page being left when a page is entered
 * and the page coming next when a page is left; no page reads anything from it.
 */
public interface PageData {
}
