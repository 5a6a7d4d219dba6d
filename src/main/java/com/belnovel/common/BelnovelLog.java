package com.belnovel.common;

import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/** Belnovel Logger. */
public final class BelnovelLog {
  /**
   * Values match the android.util.Log priority constants, since DEFAULT_LOGGER passes the level
   * straight to Log.println.
   */
  public final static int     DEBUG   = 3;
  public final static int     ERROR   = 6;
  public final static int     INFO    = 4;
  /**
   * NONE is above every other level, so the check in log drops every message while it is set.
   */
  public final static int     NONE    = Integer.MAX_VALUE;
  public final static int     VERBOSE = 2;
  public final static int     WARN    = 5;
  public final static int     WTF     = 7;

  /** Whether logging is enabled globally. */
  private static boolean loggingEnabled;

  @Retention(RetentionPolicy.SOURCE)
  @interface SourceMarker {
  }

  /**
   * Matches a trailing "$" plus digits, as in "Foo$1", the form anonymous class names take.
   */
  private static final Pattern STACK_SUFFIX_PATTERN = Pattern.compile("\\$\\d+$");

  // The tag limit is only 23 characters before API 24...
  private static final int MAX_TAG_LENGTH = 23;
  // Depth of the stacktrace where tags are calculated if ThreadLocal
  // storage is not used
  private static final int CALLER_STACK_DEPTH = 3;


  /**
   * Per-thread override that is consumed by the next tag lookup on the same thread, then cleared.
   */
  private final static ThreadLocal<String> nextTag = new ThreadLocal<>();

  private static final Logger DEFAULT_LOGGER = new Logger() {
    @Override public void log(int priority, String tag, String message) {
      Log.println(priority, tag, message);
    }
  };

  /** A Logger to provide if a preferred implementation is selected. */
  public interface Logger {
    void log(int priority, String tag, String message);
  }

  private static Logger logger = DEFAULT_LOGGER;
  /**
   * Starts at NONE, so nothing is logged until setLogLevel lowers it.
   */
  private static int logLevel = NONE;

  /** Prevent direct instantiation. */
  private BelnovelLog() {
  }

  /**
   * Returns the one-shot tag from setNextTag if present, otherwise derives one from the calling
   * class.
   */
  @NotNull private static String tagFromCaller() {
    String tag = nextTag.get();
    if (tag != null) {
      nextTag.remove();
      return "BelnovelLog#" + tag;
    }

    // The frame at CALLER_STACK_DEPTH is the class that called the public method. The frames above
    // it are tagFromCaller, log and the public method. Adding a wrapper layer shifts this depth.
    StackTraceElement[] stack = new Throwable().getStackTrace();
    if (stack.length <= CALLER_STACK_DEPTH) {
      throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: "
              + "are you using proguard?");
    }
    return "BelnovelLog#" + simpleClassName(stack[CALLER_STACK_DEPTH]);
  }

  private static String simpleClassName(@NotNull StackTraceElement element) {
    String tag = element.getClassName();
    Matcher m = STACK_SUFFIX_PATTERN.matcher(tag);

    // Anonymous classes should use the outer class tag.
    if (m.find()) {
      // For example "com.x.FooImpl$1" becomes "com.x.FooImpl", then "com.x.Foo", and finally
      // "Foo".
      tag = m.replaceAll("");
    }
    tag = tag.replace("Impl","");
    tag = tag.substring(tag.lastIndexOf('.') + 1);

    // Tag length limit was removed in API 24.
    if (tag.length() <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return tag;
    }

    return tag.substring(0, MAX_TAG_LENGTH);
  }

  /**
   * Without args the message goes through unformatted, so a literal "%" in it does not throw.
   */
  private static String format(String message, Object... args) {
    if (args.length != 0) {
      message = String.format(message, args);
    }
    return message;
  }

  /**
   * Prints a byte array as hexadecimal values.
   *
   * @param value the byte array to print.
   */
  public static void d(byte[] value) {
    log(DEBUG, null, toHex(value));
  }

  /**
   * Prints an exception's message and stack trace at the ERROR level.
   *
   * @param tr the exception to print.
   */
  public static void e(Throwable tr) {
    e(tr, tr.getMessage());
  }

  /**
   * Sends the message to the logger in chunks of at most 4000 characters
   * so long messages are not dropped.
   *
   * @see Log#println(int, String, String)
   */
  private static void printChunked(int priority, String tag, String msg) {
    // Break up the message into chunks at the maximum size supported by android.
    if (msg.length() <= 4000) {
      logger.log(priority, tag, msg);
    } else {
      // For example, 9000 characters go out as three lines of 4000, 4000 and 1000.
      printChunked(priority, tag, msg.substring(0, 4000));
      printChunked(priority, tag, msg.substring(4000));
    }
  }

  /**
   * Generates a log line if logging is enabled and the level is at least
   * the configured log level. The throwable's stack trace is appended to
   * the message, or used alone when the message is empty.
   */
  private static void log(int level, Throwable tr, String message, Object... args) {
    // The tag is resolved before the level check so that a pending setNextTag value is consumed
    // even when the message is dropped.
    String tag = tagFromCaller();
    if (level < logLevel || !loggingEnabled) return;
    message = format(message, args);

    // An empty message with no throwable logs nothing. With a throwable, the stack trace alone is
    // logged.
    if (message == null || message.length() == 0) {
      if  (tr == null) return;
      message = stackTraceToString(tr);
    } else if (tr != null) {
      message += "\n" + stackTraceToString(tr);
    }
    printChunked(level, tag, message);
  }

  public static int getLogLevel() {
    return logLevel;
  }

  public static void globalLoggingEnabled(boolean enabled) {
    loggingEnabled = enabled;
  }

  public static void i(String message, Object... args) {
    log(INFO,null, message,args);
  }

  /**
   * Indicates if logging is expected to produce output.
   *
   * @return {@code true} if logging is enabled and the log level set by
   * {@link #setLogLevel(int)} is not {@link #NONE}.
   */
  public static boolean on() {
    // True only if both globalLoggingEnabled(true) and a level other than NONE have been set.
    return loggingEnabled && logLevel < NONE;
  }

  /**
   * Sets the log level. This defaults to {@link #NONE}, which
   * disables the logger.
   *
   * @param level one of the predefined values
   * @see #on()
   * @see #setLogger(Logger)
   */
  public static void setLogLevel(int level) {
    logLevel = level;
  }

  /**
   * Provides a custom logger. Passing {@code null} restores the default logger.
   * @see #setLogLevel(int)
   */
  public static void setLogger(@Nullable final Logger customLogger) {
    if (customLogger == null) {
      logger = DEFAULT_LOGGER;
    } else {
      logger = new Logger() {
        @Override public void log(int priority, String tag, String message) {
          customLogger.log(priority, tag, message);
        }
      };
    }
  }

  /**
   * Overrides the tag that will be used in the next log message. This is
   * useful when callers outside of BelnovelLog are used.
   * @see #i(String, Object...) Other log functions can be used
   */
  public static void setNextTag(String tag) {
    nextTag.set(tag);
  }

  public static void v(String message, Object... args) {
    log(VERBOSE, null, message, args);
  }

  public static void w(String message, Object... args) {
    log(WARN, null, message, args);
  }

  public static void wtf(String message, Object... args) {
    log(WTF, null, message, args);
  }

  /**
   * Used for printing byte arrays.
   *
   * @param arrayList   the arrayList to debug.
   */
  public static void d(List<byte[]> arrayList) {
    for (byte[] bytes : arrayList) {
      log(DEBUG, null, toHex(bytes));
    }
  }


  public static void e(String message, Object... args) {
    log(ERROR, null, message, args);
  }

  public static void i(Throwable tr, String message, Object... args) {
    log(INFO, tr, message, args);
  }

  public static void v(Throwable tr, String message, Object... args) {
    log(VERBOSE, tr, message, args);
  }

  public static void w(Throwable tr, String message, Object... args) {
    log(WARN, tr, message, args);
  }

  public static void wtf(Throwable tr, String message, Object... args) {
    log(WTF, tr, message, args);
  }

  public static void e(Throwable tr, String message, Object... args) {
    log(ERROR, tr, message, args);
  }

  /**
   * Prints a byte array as hexadecimal values.
   *
   * @param message the message to print in front of the bytes.
   * @param value the byte array to print.
   */
  public static void d(String message, byte[] value, Object... args) {
    log(DEBUG, null, message + " : " + toHex(value), args);
  }

  /**
   * Formats the given bytes as a space-separated hex string.
   */
  private static String toHex(byte[] value) {
    StringBuilder sb = new StringBuilder(value.length * 2);
    for (byte b: value) {
      // Each byte takes three characters ("0a "), so the builder may grow past its initial
      // capacity. The output ends with a trailing space.
      sb.append(String.format("%02x ", b));
    }
    return sb.toString();
  }

  /**
   * Prints a debug message.
   * @param message the message for log(priority, tag, msg)
   */
  public static void d(String message, Object... args) {
    log(DEBUG, null,message, args);
  }

  /**
   * Prints a debug message with a stack trace
   * @param tr stack trace to debug
   * @param message the message for log(priority, tag, msg)
   */
  public static void d(Throwable tr, String message, Object... args) {
    log(DEBUG, tr, message, args);
  }

  private static String stackTraceToString(Throwable tr) {
    StringWriter sw = new StringWriter(256);
    PrintWriter pw = new PrintWriter(sw, false);
    tr.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }
}
