package errors;

public class ErrorCodes {
}
