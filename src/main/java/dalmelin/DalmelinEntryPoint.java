package dalmelin;

/** An entry point of the DI component; nothing reaches the component through it. */
public interface DalmelinEntryPoint {
}
