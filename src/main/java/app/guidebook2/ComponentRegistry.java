package app.guidebook2;

public interface ComponentRegistry {
  /**
   * InjectableFragment calls this at most once per instance, from its attach callbacks.
   */
  void register(GuidebookDialog dialog);
}
