// Stand-in for Firebase (not served here): a lazy provider of a component.
package config;

public interface ProviderOfConfig<T>
{
    T get();
}
