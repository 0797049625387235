package br.com.rennevel.vmcard.views.activities;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class used by Dagger to inject the dependencies of ShowTokenActivity
 */
public final class ShowTokenActivity$$InjectAdapter extends Binding<ShowTokenActivity> {
  private Binding<ContainerManager> containerManager;
  /**
   * Binding that injects members declared in EventedBaseActivity.
   */
  private Binding<EventedBaseActivity> supertype;

  public ShowTokenActivity$$InjectAdapter() {
    // The key and members key both name ShowTokenActivity. NOT_SINGLETON makes every get() build a
    // new instance.
    super("br.com.rennevel.vmcard.views.activities.ShowTokenActivity", "members/br.com.rennevel.vmcard.views.activities.ShowTokenActivity", NOT_SINGLETON, ShowTokenActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    containerManager = (Binding<ContainerManager>) linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", ShowTokenActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass. The false and true flags
    // allow EventedBaseActivity to have no injectable members of its own.
    supertype = (Binding<EventedBaseActivity>) linker.requestBinding("members/br.com.rennevel.vmcard.views.activities.EventedBaseActivity", ShowTokenActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member bindings. Registering them lets Dagger check the graph, including for
    // cycles, before injecting.
    injectMembersBindings.add(containerManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance with all its dependencies.
   */
  @Override
  public ShowTokenActivity get() {
    ShowTokenActivity result = new ShowTokenActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with {@link javax.inject.Inject} annotation.
   */
  @Override
  public void injectMembers(ShowTokenActivity object) {
    object.containerManager = containerManager.get();
    // This activity's field is set first, then the superclass fields.
    supertype.injectMembers(object);
  }
}
